/*
 * Turns a native ad's paid event into a revenue bundle and hands it to the revenue tracker. The
 * bundle holds the value, a fixed USD currency, the slot's tag as unit id, the NATIVE format and a
 * precision name.
 */
package adrevenue

import ads.NativeAdHolder
import android.content.Context
import android.os.Bundle
import revenue.AdRevenueTracker

/** Reports the revenue of a shown native ad: value (in currency units), currency, unit and precision. */
class PaidEventReporter(
    private val holder: NativeAdHolder,
    private val context: Context?,
    private val nativeAd: cb.c_2
) : na.q_2 {
    override fun b(adValue: na.h_2) {
        // Without a context, nothing is reported.
        val context = context ?: return
        val params = Bundle()
        // The amount is divided by a million, so 1500000 becomes 1.5.
        params.putDouble("value", adValue.b / 1e6)
        params.putString("currency", "USD")
        params.putString("adUnitId", holder.tag())
        params.putString("format", "NATIVE")
        params.putString(
            "precisionType", when (adValue.a) {
                0 -> "UNKNOWN"
                1 -> "ESTIMATED"
                2 -> "PUBLISHER_PROVIDED"
                3 -> "PRECISE"
                else -> "Invalid"
            }
        )
        AdRevenueTracker.track(context, params)
    }
}
