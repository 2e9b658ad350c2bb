package bridge

import app.ads.ServiceListener
import io.flutter.plugin.common.BasicMessageChannel
import app.support.MixPagerAdapter

/**
 * NativeGuildLanApi.showCardAd: the language guide screen (the current ServiceListener) hides
 * its loading view and shows the native ad card.
 */
class ShowCardAdHandler : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(obj: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val payload = try {
            ServiceListener.ListenerHolder.current?.onStop2()
            listOf(null)
        } catch (error: Throwable) {
            MixPagerAdapter.describeError(error)
        }
        reply.reply(payload)
    }
}
