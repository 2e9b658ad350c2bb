package replies

import io.flutter.plugin.common.BasicMessageChannel

/** Reply to FlutterAppApi.resume: runs the callback once Dart has answered. */
class ResumeReplyHandler(val callback: () -> Unit) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        callback()
    }
}
