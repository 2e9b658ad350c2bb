package ads

import android.content.Context
import android.util.Log
import debug.DebugFlags

/** SDK listener of a native ad slot's load: a failure clears the loading flag and tells the slot's listener. */
class NativeAdLoadListener(private val slot: BaseNativeAd, private val context: Context?) : na.c_2() {

    override fun onAdFailedToLoad(loadAdError: na.m_2) {
        super.onAdFailedToLoad(loadAdError)
        slot.isLoading = false
        val message = slot.adTag + ":onAdFailedToLoad errorCode " + loadAdError.a + " " + loadAdError.b
        if (DebugFlags.enabled) Log.e("ad_log", message)
        slot.listener?.onAdFailed(message)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        slot.listener?.onAdClicked()
    }

    override fun onAdImpression() {
        super.onAdImpression()
        slot.listener?.onAdImpression()
    }
}
