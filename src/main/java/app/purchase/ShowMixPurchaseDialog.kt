package app.purchase

import android.app.Activity
import android.content.Intent
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity

/**
 * Opens the premium purchase screen from a mix or sound entrance. The caller names the entrance
 * ([fromMix], [position], [animate], [source]); the purchase itself happens on that screen.
 */
fun showMixPurchaseDialog(activity: Activity, fromMix: Boolean, position: Int, animate: Boolean, source: String) {
    activity.startActivity(Intent(activity, PremiumActivity::class.java))
    if (animate) {
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
