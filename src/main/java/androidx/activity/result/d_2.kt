package androidx.activity.result

import app.ads.PlayerController
import app.support.MixPagerAdapter
import io.flutter.plugin.common.BasicMessageChannel

/**
 * NativeSplashApi.waitResumeToNextPage: the splash screen (the current PlayerController) waits
 * until it is resumed and then goes on to the next page.
 */
class d_2 : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(obj: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val payload = try {
            PlayerController.ControllerHolder.current?.waitResumeToNextPage()
            listOf(null)
        } catch (error: Throwable) {
            MixPagerAdapter.describeError(error)
        }
        reply.reply(payload)
    }
}
