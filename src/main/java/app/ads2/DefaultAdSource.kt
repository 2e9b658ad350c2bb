/*
 * Singleton interstitial ad that gives BaseInterstitialAd a unit id and tag taken from x_2.q on
 * each call.
 */
package app.ads2

import ads.BaseInterstitialAd
import adunits.AdUnitIds
import android.content.Context
import androidx.compose.ui.platform.x_2

object DefaultAdSource : BaseInterstitialAd() {

    override fun getAdUnitId(context: Context): String {
        AdUnitIds.configKey
        return x_2.q("", "")
    }

    override val adTag: String get() = x_2.q("", "")
}
