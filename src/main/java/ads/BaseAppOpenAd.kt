package ads

import android.content.Context
import android.util.Log
import debug.DebugFlags

/**
 * An app-open ad slot. The Mobile Ads SDK is not served here, so no ad ever loads: [load] and
 * [show] report the failure to [listener].
 */
abstract class BaseAppOpenAd {
    var isLoading = false
    var listener: adcallback.AdEventListener? = null

    abstract fun getAdUnitId(context: Context): String
    abstract val adTag: String

    /** The key of this slot in the ad list handed to the Flutter side. */
    val adUnitId: String
        get() = adTag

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
    }
}
