package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import app.listener.AdEventListener
import debug.DebugFlags

/**
 * A full-screen ad the Flutter side drives (interstitial, app-open). The Mobile Ads SDK is not
 * served here, so no ad ever loads: [loadAd] reports the failure to [eventListener] (the plugin's
 * own events) and [show] to [adListener] (the screen waiting for the ad), which then go on without
 * an ad.
 */
abstract class AdPlugin {
    var isLoading = false
    var eventListener: AdEventListener? = null
    var adListener: AdEventListener? = null

    abstract fun getAdUnitType(): String
    abstract fun getTitle(context: Context): String

    fun loadAd(context: Context) {
        isLoading = false
        val message = getAdUnitType() + ":load no fill"
        if (DebugFlags.enabled) Log.e("ad_log", message)
        eventListener?.onAdFailedToLoad(message)
    }

    fun show(activity: Activity) {
        val message = getAdUnitType() + ":show no ad loaded"
        if (DebugFlags.enabled) Log.e("ad_log", message)
        adListener?.onAdFailedToLoad(message)
    }

    /** The screen that showed the ad is finishing: it no longer waits for one. */
    fun onActivityFinish(activity: Activity) {
        adListener = null
    }
}
