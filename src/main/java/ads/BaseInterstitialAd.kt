package ads

import android.content.Context
import android.util.Log
import debug.DebugFlags

/**
 * A full-screen (interstitial) ad slot. The Mobile Ads SDK is not served here, so no ad ever
 * loads: [load] and [show] report the failure to [listener] (slot events) and [eventListener]
 * (the rewarded-ad fallback's events).
 */
abstract class BaseInterstitialAd {
    var isLoading = false
    var listener: adcallback.AdEventListener? = null
    var eventListener: adevents.AdEventListener? = null

    abstract fun getAdUnitId(context: Context): String
    abstract val adTag: String

    /** Name used in log lines. */
    val adName: String
        get() = adTag

    /** Whether a loaded ad is waiting to be shown. */
    fun isReady(): Boolean = false

    fun load(context: Context) {
        isLoading = false
        fail(":load no fill")
    }

    fun show(context: Context) {
        fail(":show no ad loaded")
    }

    private fun fail(reason: String) {
        val message = adTag + reason
        if (DebugFlags.enabled) Log.e("ad_log", message)
        listener?.onAdFailed(message)
        eventListener?.onError(message)
    }
}
