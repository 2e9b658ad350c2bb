package app.policy

import android.content.Context
import consent.ConsentChecker
import notification.MixManager

/** When the app-open ad may load. */
object AdPolicy {

    /** Only with ad consent, and never in premium mode. */
    @JvmStatic
    fun allowLoadAd(context: Context): Boolean =
        ConsentChecker.canRequestAds(context) && !MixManager.isModeActive
}
