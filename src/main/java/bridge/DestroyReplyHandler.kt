package bridge

import io.flutter.plugin.common.BasicMessageChannel

/**
 * Reply to FlutterAppApi.destroy: runs the callback once Dart has answered.
 */
class DestroyReplyHandler(val callback: () -> Unit, val kind: Int) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        callback()
    }
}
