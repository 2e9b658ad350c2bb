package adcallback

import android.content.Context

/**
 * Callbacks of one ad slot (banner, native, app-open, interstitial); each defaults to nothing.
 * The ad SDK callbacks report failures and full-screen shows under the names onAdFailedToLoad
 * and onAdShowed, which hand on to onAdFailed and onAdShown. A listener that only needs to know
 * how the ad ended overrides onResult: closed after showing (true) or failed (false).
 */
abstract class AdEventListener {
    open fun onAdLoaded(context: Context?) {}
    open fun onAdFailed(errStr: String?) {
        onResult(false)
    }
    open fun onAdImpression() {}
    /** [fullScreen] is true for ads shown over the whole screen. */
    open fun onAdShown(fullScreen: Boolean) {}
    open fun onAdClosed() {
        onResult(true)
    }
    open fun onAdClicked() {}
    /** [attached] is false when the loaded banner could not be put into its layout. */
    open fun onAdAttached(attached: Boolean) {}

    open fun onResult(closed: Boolean) {}

    fun onAdFailedToLoad(errStr: String?) = onAdFailed(errStr)

    fun onAdShowed(fullScreen: Boolean) = onAdShown(fullScreen)
}
