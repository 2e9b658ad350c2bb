/*
 * Reacts to consent-form events during splash. When the form loads, it marks the form as shown and
 * emits true on ConsentState.consentFlow from a background coroutine, and when the form is
 * dismissed it only clears the shown flag. Both a load failure and a form error clear the flag and
 * tear down the InterstitialAdManager's form, info and listener before nulling its instance. A
 * form error does this immediately, but a load failure waits 8000 ms first.
 */
package app.splash

import androidx.compose.ui.platform.x_2
import app.util2.launchOnBackground
import consent.AdCallback
import consent.InterstitialAdManager
import kotlinx.coroutines.delay
import logging.Logger
import melvilor.catalog.LogTagBuilder
import melvilor.sleeptracker.sleep.sleepmusic.activity.SplashActivity

class GdprFormCallback(val activity: SplashActivity) : AdCallback {
    override fun onFormLoaded() {
        Logger.tag(activity.logTag)
        Logger.d(x_2.q("", ""))
        ConsentState.gdprShown = true
        launchOnBackground {
            ConsentState.consentFlow.value = true
        }
    }

    override fun onFormLoadFailed(error: String) {
        Logger.d(LogTagBuilder.start(Logger, activity.logTag).append(x_2.q("", "")).append(error).toString())
        launchOnBackground {
            // The teardown waits 8000 ms, while gdprShown below is cleared at once, before the
            // teardown runs.
            delay(8000L)
            val manager = InterstitialAdManager.getInstance()
            manager.consentForm = null
            manager.consentInfo = null
            manager.listener = null
            InterstitialAdManager.instance = null
        }
        ConsentState.gdprShown = false
    }

    override fun onFormError(code: Int) {
        Logger.d(LogTagBuilder.start(Logger, activity.logTag).append(x_2.q("", "")).append(code).toString())
        val manager = InterstitialAdManager.getInstance()
        manager.consentForm = null
        manager.consentInfo = null
        manager.listener = null
        InterstitialAdManager.instance = null
        ConsentState.gdprShown = false
    }

    override fun onFormDismissed() {
        Logger.tag(activity.logTag)
        Logger.d(x_2.q("", ""))
        ConsentState.gdprShown = false
    }

}
