/*
 * Singleton app-open ad whose listener, set once in init, reports each load outcome to
 * AdReportHub.reporter under tag, true on load and false on failure, skipping the report when
 * reporter is null; closing does nothing.
 */
package app.ads2

import adcallback.AdEventListener
import adreport.AdReportHub
import ads.BaseAppOpenAd
import adunits.AdUnitIds
import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.ui.platform.x_2

@SuppressLint("StaticFieldLeak")
object AppOpenSource : BaseAppOpenAd() {

    val tag: String = x_2.q("", "")

    init {
        listener = (object : AdEventListener() {
            override fun onAdLoaded(context: Context?) {
                AdReportHub.reporter?.report(tag, true) {}
            }

            override fun onAdFailed(errStr: String?) {
                AdReportHub.reporter?.report(tag, false) {}
            }

            override fun onAdClosed() {}
        })
    }

    override fun getAdUnitId(context: Context): String {
        AdUnitIds.configKey
        return x_2.q("", "")
    }

    override val adTag: String get() = tag

}
