/*
 * Singleton interstitial ad with a gated show: showIfAllowed reports failure through listener and
 * returns unless AdShowPolicy allows the activity and enough time has passed since the last
 * full-screen show recorded by DelegatingAdListener.
 */
package app.ads2

import adpolicy.AdShowPolicy
import ads.BaseInterstitialAd
import adunits.AdUnitIds
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.compose.ui.platform.x_2
import app.prefs.SleepPreferences
import support.SpConfig2

object InterstitialSource : BaseInterstitialAd() {

    val tag: String = x_2.q("", "")

    override val adTag: String get() = tag

    override fun getAdUnitId(context: Context): String {
        AdUnitIds.configKey
        return x_2.q("", "")
    }

    fun showIfAllowed(activity: Activity) {
        if (!AdShowPolicy.isAllowed(activity)) {
            // 配置关闭，不展示
            listener?.onAdFailed(adTag + x_2.q("", ""))
            return
        }

        val curr = System.currentTimeMillis()
        // The interval is stored in seconds and falls back to 180 when empty or not a number; with
        // "60", a show 45000 ms after the last one is refused because 45000 < 60000.
        if (curr - SleepPreferences.sounddetailfulladshowtime < (try {
                val sec = SpConfig2.getString(
                    AdShowPolicy.intervalPrefKey,
                    x_2.q("", "")
                )
                Log.d(x_2.q("", ""), x_2.q("", "") + sec)
                if (!TextUtils.isEmpty(sec)) {
                    sec.toInt()
                } else {
                    180
                }
            } catch (e: Exception) {
                e.printStackTrace()
                180
            }) * 1000) {
            // 间隔时间内展示过全屏广告，本次不展示
            listener?.onAdFailed(adTag + x_2.q("", ""))
            return
        }

        // Shown with the application context rather than the activity.
        show(activity.applicationContext)
    }

}
