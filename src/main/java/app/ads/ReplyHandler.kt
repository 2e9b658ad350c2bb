package app.ads

import io.flutter.plugin.common.BasicMessageChannel

/** Runs [callback] once the Flutter side has answered a message. */
class ReplyHandler(private val callback: () -> Unit) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        callback()
    }
}
