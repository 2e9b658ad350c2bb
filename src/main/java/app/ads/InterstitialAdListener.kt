package app.ads

import android.content.Context

/**
 * Follows one shown interstitial: once it is closed or fails to show, the manager lets it go so a
 * new one can load; a failure goes on to the manager's callback.
 */
class InterstitialAdListener(private val manager: InterstitialAdManager, private val context: Context) {

    fun onAdShowed() {}

    fun onAdDismissed() {
        manager.ad = null
    }

    fun onAdFailedToShow(message: String) {
        manager.ad = null
        manager.callback?.onError(message)
    }
}
