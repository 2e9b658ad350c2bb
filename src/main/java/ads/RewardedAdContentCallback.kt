/*
 * Relays full-screen events of a shown rewarded ad to the FallbackAdSource object's listener and
 * to debug logging. Each handler first acts on the listener, then builds a message from the ad
 * format and event name. It writes that message to Logcat under "ad_log" only when
 * DebugFlags.enabled, and passes it to the registered debug callback whenever a context and a
 * callback exist. Dismissal and show failure both reset the ad first and then report onAdClosed.
 */
package ads

import android.content.Context
import android.util.Log
import app.ads2.FallbackAdSource
import callback.Function2Type
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.cytetro.api.CommonUtils
import debug.DebugFlags

class RewardedAdContentCallback(val context: Context?) : FullScreenContentCallback() {
    /**
     * Fixed to FallbackAdSource rather than passed in, so every instance reports to that same
     * object.
     */
    val owner: BaseRewardedAd = FallbackAdSource

    override fun onAdClicked() {
        val listener = owner.listener
        if (listener != null) {
            listener.onAdClicked()
        }

        val valueOf = owner.getAdFormat() + " onAdClicked"
        if (DebugFlags.enabled) {
            Log.e("ad_log", valueOf)
        }
        val context = this.context
        if (context != null) {
            val impl = CommonUtils.debugLogger.callback as Function2Type<Context, String, Unit>?
            if (impl != null) {
                impl.invoke(context, valueOf)
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // Releases the ad before the listener hears onAdClosed, so the listener already finds no
        // ad held.
        owner.resetAd()

        val listener = owner.listener
        if (listener != null) {
            listener.onAdClosed()
        }
        val valueOf = owner.getAdFormat() + " onAdDismissedFullScreenContent"
        if (DebugFlags.enabled) {
            Log.e("ad_log", valueOf)
        }
        val context = this.context
        if (context != null) {
            val impl = CommonUtils.debugLogger.callback as Function2Type<Context, String, Unit>?
            if (impl != null) {
                impl.invoke(context, valueOf)
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        // A failed show is reported to the listener as onAdClosed, the same as a dismissal.
        owner.resetAd()

        val listener = owner.listener
        if (listener != null) {
            listener.onAdClosed()
        }

        // The SDK error message is appended after the format and event name.
        val valueOf = owner.getAdFormat() + " onAdFailedToShowFullScreenContent: " + error.message
        if (DebugFlags.enabled) {
            Log.e("ad_log", valueOf)
        }
        val context = this.context
        if (context != null) {
            val impl = CommonUtils.debugLogger.callback as Function2Type<Context, String, Unit>?
            if (impl != null) {
                impl.invoke(context, valueOf)
            }
        }
    }

    override fun onAdImpression() {
        // Impression and click do not reset the ad; only dismissal and show failure release it.
        val listener = owner.listener
        if (listener != null) {
            listener.onAdImpression()
        }
        val valueOf = owner.getAdFormat() + " onAdImpression"
        if (DebugFlags.enabled) {
            Log.e("ad_log", valueOf)
        }
        val context = this.context
        if (context != null) {
            val impl = CommonUtils.debugLogger.callback as Function2Type<Context, String, Unit>?
            if (impl != null) {
                impl.invoke(context, valueOf)
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()

        val listener = owner.listener
        if (listener != null) {
            // Always passes true to onAdShowed.
            listener.onAdShowed(true)
        }

        val valueOf = owner.getAdFormat() + " onAdShowedFullScreenContent"
        if (DebugFlags.enabled) {
            Log.e("ad_log", valueOf)
        }
        val context = this.context
        if (context != null) {
            val impl = CommonUtils.debugLogger.callback as Function2Type<Context, String, Unit>?
            if (impl != null) {
                impl.invoke(context, valueOf)
            }
        }
    }
}
