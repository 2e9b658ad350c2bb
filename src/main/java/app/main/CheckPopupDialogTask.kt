/*
 * Each time the consent flow emits, this tries to show the loaded interstitial ad, whatever value
 * was emitted. Calling run suspends for as long as collection goes on. A missing ad or a thrown
 * error is passed to the ad manager's callback, so nothing escapes the collector.
 */
package app.main

import androidx.compose.ui.platform.x_2
import app.ads.InterstitialAdListener
import app.ads.InterstitialAdManager
import crash.ErrorReporter
import app.splash.ConsentState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

class CheckPopupDialogTask(private val activity: MainActivity) {

    suspend fun run() {
        ConsentState.consentFlow.collect(PopupDialogCollector(activity))
    }

    private class PopupDialogCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            showInterstitial()
        }

        private suspend fun showInterstitial() {
            // No ad is shown until the GDPR prompt has been marked as shown.
            if (!ConsentState.gdprShown) return
            delay(200)
            // This is checked again after the delay, because the activity may have stopped being
            // resumed in the meantime.
            if (!activity.isResumed) return
            val adManager = InterstitialAdManager.getInstance()
            val appContext = activity.applicationContext
            try {
                val ad = adManager.ad
                if (ad != null) {
                    adManager.callback?.onAdRequested()
                    ad.show(activity, InterstitialAdListener(adManager, appContext))
                    return
                }
                adManager.callback?.onError(x_2.q("", ""))
            } catch (e: Throwable) {
                ErrorReporter.getInstance().report(e)
                adManager.callback?.onError(x_2.q("", "") + e.message)
            }
        }
    }
}
