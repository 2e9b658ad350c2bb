/*
 * Forwards each paid event of a banner view to its owner's reportPaidEvent with format BANNER, the
 * owner's ad unit id and the view's responseInfo value. appContext must be non-null by the time an
 * event arrives.
 */
package ads

import android.content.Context
import na.h_2
import na.i_2
import na.q_2

class PaidEventForwarder(
    private val owner: BannerAd,
    private val appContext: Context?,
    private val adView: i_2
) : q_2 {
    override fun b(adValue: h_2) {
        val context = appContext!!
        owner.reportPaidEvent(
            context,
            adValue,
            owner.getAdUnitId(context),
            adView.responseInfo?.a(),
            "BANNER"
        )
    }
}
