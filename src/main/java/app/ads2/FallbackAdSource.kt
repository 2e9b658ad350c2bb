package app.ads2

import adevents.AdEventListener
import ads.BaseRewardedAd
import adunits.AdUnitIds
import android.content.Context
import androidx.compose.ui.platform.x_2

object FallbackAdSource : BaseRewardedAd() {

    /**
     * AbsRewardAds' listener. The load and show callbacks report to [listener], which hands their
     * events on to it: loaded (show the ad), failed (try the default ad), shown (stop waiting).
     */
    var eventListener: AdEventListener? = null
        set(value) {
            field = value
            listener = if (value == null) null else object : adcallback.AdEventListener() {
                override fun onAdLoaded(context: Context?) {
                    if (context != null) value.onOpened(context)
                }

                override fun onAdFailed(errStr: String?) = value.onError(errStr ?: "")

                override fun onAdShown(fullScreen: Boolean) = value.onLoaded()
            }
        }

    override fun getAdUnitId(context: Context): String {
        AdUnitIds.configKey
        return x_2.q("", "")
    }

    override val adTag: String get() = x_2.q("", "")
}
