package androidx.fragment.app

import app.ads2.AppOpenAdPlugin
import app.main.CurrentActivity
import app.support.MixPagerAdapter
import io.flutter.plugin.common.BasicMessageChannel

/**
 * NativeSplashApi.loadOrShowOpenAd: loads the app-open ad for the current screen when the ad
 * policy allows it.
 */
class n_2 : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(obj: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val payload = try {
            CurrentActivity.current?.let { AppOpenAdPlugin.instance.loadAdIfAllowed(it) }
            listOf(null)
        } catch (error: Throwable) {
            MixPagerAdapter.describeError(error)
        }
        reply.reply(payload)
    }

    companion object {
        /** Hash step of a data class: (hash(int) * multiplier + hash(float)) * multiplier. */
        @JvmStatic
        fun hashStep(value: Float, previous: Int, multiplier: Int): Int =
            (previous * multiplier + java.lang.Float.hashCode(value)) * multiplier
    }
}
