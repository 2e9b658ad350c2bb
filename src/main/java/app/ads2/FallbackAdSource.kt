package app.ads2

import adevents.AdEventListener
import ads.BaseRewardedAd
import adunits.AdUnitIds
import android.content.Context
import androidx.compose.ui.platform.x_2

object FallbackAdSource : BaseRewardedAd() {

    var eventListener: AdEventListener? = null

    override fun getAdUnitId(context: Context): String {
        AdUnitIds.configKey
        return x_2.q("", "")
    }

    override val adTag: String get() = x_2.q("", "")
}
