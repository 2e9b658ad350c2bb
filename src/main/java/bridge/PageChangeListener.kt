package bridge

import app.ads.PlayerController
import io.flutter.plugin.common.BasicMessageChannel
import messaging.describeError

/**
 * NativeSplashApi.goToNextPage: the Dart side asks the splash screen that is showing to move on.
 * BaseApplication registers it with kind 0, the only kind there is.
 */
class PageChangeListener(private val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(obj: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val payload = try {
            PlayerController.ControllerHolder.current?.goNextPage()
            listOf(null)
        } catch (error: Throwable) {
            describeError(error)
        }
        reply.reply(payload)
    }
}
