/*
 * Keeps the current rewarded ad and its reward listener; resetAd releases the ad.
 */
package ads

import com.google.android.gms.ads.rewarded.RewardedAd
import reward.RewardListener

abstract class BaseRewardedAd : AdHolder() {
    var rewardedAd: RewardedAd? = null
    var completionListener: RewardListener? = null

    fun resetAd() {
        val rewardedAd = rewardedAd
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(null)
            this.rewardedAd = null
        }
        // Loading is cleared even when no ad is held.
        this.isLoading = false
    }
}
