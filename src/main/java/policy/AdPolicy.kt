package policy

import android.content.Context
import consent.ConsentChecker

/** When a sound may be unlocked by watching a rewarded ad (otherwise the premium screen opens). */
object AdPolicy {

    @JvmStatic
    fun canShowRewardAd(context: Context): Boolean = ConsentChecker.canRequestAds(context)
}
