/*
 * Holds the state every ad wrapper shares, a loading flag and an event listener, and turns one
 * paid-ad value into a revenue event. reportPaidEvent builds a parameter bundle and hands it in
 * turn to Firebase Analytics, the onPaidEvent callback and AdRevenueTracker.
 */
package ads

import adcallback.AdEventListener
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.cytetro.api.CommonUtils
import na.h_2
import revenue.AdRevenueTracker
import util.PrefsHelper

/**
 * Base class for ad wrappers (e.g. [BannerAd]).
 */
abstract class AdHolder {
    var isLoading: Boolean = false
    var listener: AdEventListener? = null

    abstract fun getAdUnitId(context: Context): String
    abstract val adTag: String

    fun getAdFormat(): String = adTag

    /**
     * -1 means the closePaidEvent preference has not been read yet. Once read, the value is kept
     * for this instance, so later changes to that preference are not seen here.
     */
    var paidEventCache = -1

    /**
     * Reports paid event to analytics.
     */
    fun reportPaidEvent(
        context: Context,
        adValue: h_2,
        adUnitId: String?,
        network: String?,
        format: String?
    ) {
        try {
            if (paidEventCache == -1) paidEventCache = PrefsHelper.getInt(context, "closePaidEvent", 0)

            // Only a stored 0 sends the event. Any other stored value skips all three sinks.
            if (paidEventCache == 0) {
                val params = Bundle().apply {
                    // b is divided by one million, so 2500000 becomes 2.5.
                    putDouble("value", adValue.b / 1e6)
                    putString("currency", "USD")
                    putString("adUnitId", adUnitId)
                    putString("format", format)
                    putString("precisionType", when (adValue.a) {
                        0 -> "UNKNOWN"
                        1 -> "ESTIMATED"
                        2 -> "PUBLISHER_PROVIDED"
                        3 -> "PRECISE"
                        else -> "Invalid"
                    })
                    putString("adNetwork", network)
                }

                FirebaseAnalytics.getInstance(context).a.zzy("Ad_Impression_Revenue", params)
                CommonUtils.adCallbacks.onPaidEvent?.invoke(context, params)
                AdRevenueTracker.track(context, params)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
