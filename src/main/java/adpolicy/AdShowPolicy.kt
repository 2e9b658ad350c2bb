package adpolicy

import android.content.Context
import app.policy.AdPolicy

/**
 * When a full-screen ad may show: with ad consent and not in premium mode.
 * [intervalPrefKey] names the stored minimum seconds between two full-screen ads.
 */
object AdShowPolicy {
    const val intervalPrefKey = "full_ad_interval_seconds"

    @JvmStatic
    fun isAllowed(context: Context): Boolean = AdPolicy.allowLoadAd(context)
}
