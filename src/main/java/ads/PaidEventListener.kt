/*
 * Reports each paid event of a rewarded ad through its owner, labelled "REWARDED".
 */
package ads

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd

class PaidEventListener(val owner: BaseRewardedAd, val context: Context?, val rewardedAd: RewardedAd) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        val owner: AdHolder = owner
        // Requires a non-null context; a null one throws NullPointerException before anything is
        // reported.
        val context = context!!
        owner.reportPaidEvent(context, adValue, owner.getAdUnitId(context), rewardedAd.responseInfo.a(), "REWARDED")
    }
}
