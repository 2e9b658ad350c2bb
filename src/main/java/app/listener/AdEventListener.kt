package app.listener

import android.content.Context

/**
 * Callbacks of an ad loaded through the ad plugins and holders; each defaults to nothing.
 */
interface AdEventListener {
    fun onAdLoaded(context: Context) {}
    fun onAdFailedToLoad(error: String?) {}
    fun onAdShowed(result: Boolean) {}
    fun onAdClicked() {}
    fun onAdImpression() {}
    fun onAdClose() {}

    /** Same event as [onAdClose]. */
    fun onAdClosed() {
        onAdClose()
    }
}
