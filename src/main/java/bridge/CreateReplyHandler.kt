package bridge

import io.flutter.plugin.common.BasicMessageChannel

/**
 * Reply to FlutterAppApi.create: runs the callback once Dart has answered.
 */
class CreateReplyHandler(val callback: () -> Unit, val kind: Int) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        callback()
    }
}
