/*
 * Receives the result of a rewarded-ad load for the FallbackAdSource object. On success it
 * attaches the shared content callback, stores the ad, clears loading, notifies the listener,
 * logs, and finally installs a PaidEventListener. On failure it clears loading, releases any held
 * ad and passes the error message to the listener.
 */
package ads

import android.content.Context
import android.util.Log
import app.ads2.FallbackAdSource
import callback.Function2Type
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import app.cytetro.api.CommonUtils
import debug.DebugFlags

class RewardedLoadCallback(val context: Context?, val contentCallback: RewardedAdContentCallback) : RewardedAdLoadCallback() {
    val owner: BaseRewardedAd = FallbackAdSource

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        val owner = owner
        owner.isLoading = false
        owner.resetAd()

        val listener = owner.listener
        val message = adError.message
        if (listener != null) {
            listener.onAdFailedToLoad(message)
        }
        val valueOf = owner.getAdFormat() + " errorCode " + adError.code + " onRewardedAdFailedToLoad: " + message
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

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        // The content callback is attached before the ad is stored, so any show of the stored ad
        // reports dismissals and failures back through it.
        rewardedAd.setFullScreenContentCallback(contentCallback)
        val owner = owner
        owner.rewardedAd = rewardedAd
        owner.isLoading = false
        val listener = owner.listener
        val context = this.context
        if (listener != null) {
            // The listener receives the possibly null context passed to this callback.
            listener.onAdLoaded(context)
        }
        val valueOf = owner.getAdFormat() + " onRewardedAdLoaded"
        if (DebugFlags.enabled) {
            Log.e("ad_log", valueOf)
        }
        if (context != null) {
            val impl = CommonUtils.debugLogger.callback as Function2Type<Context, String, Unit>?
            if (impl != null) {
                impl.invoke(context, valueOf)
            }
        }
        val paidEventListener = PaidEventListener(
            owner,
            context,
            rewardedAd
        )
        // The paid listener is set last, after the ad is stored and announced.
        rewardedAd.setOnPaidEventListener(paidEventListener)
    }
}
