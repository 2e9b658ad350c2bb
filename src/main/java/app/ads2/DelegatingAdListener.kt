/*
 * Forwards each ad callback to delegate, doing nothing when it is null; a full-screen show also
 * stores the current time, which InterstitialSource reads to space out interstitials.
 */
package app.ads2

import adcallback.AdEventListener
import android.content.Context
import app.prefs.SleepPreferences

class DelegatingAdListener(val delegate: AdEventListener?) : AdEventListener() {
    override fun onAdLoaded(context: Context?) {
        delegate?.onAdLoaded(context)
    }

    override fun onAdFailed(errStr: String?) {
        delegate?.onAdFailed(errStr)
    }

    override fun onAdImpression() {
        delegate?.onAdImpression()
    }

    override fun onAdShown(fullScreen: Boolean) {
        delegate?.onAdShown(fullScreen)
        // Stored after the delegate runs, so the delegate still sees the previous timestamp.
        if (fullScreen) {
            // 全屏广告展示
            SleepPreferences.sounddetailfulladshowtime =
                System.currentTimeMillis()
        }
    }

    override fun onAdClosed() {
        delegate?.onAdClosed()
    }

    override fun onAdClicked() {
        delegate?.onAdClicked()
    }
}
