package app.ads

import android.app.Activity

/**
 * Holds the interstitial ad loaded for the main screen and the callback told when it is
 * requested or missing.
 */
class InterstitialAdManager private constructor() {

    /** A loaded interstitial, shown with a listener for its events. */
    interface Ad {
        fun show(activity: Activity, listener: Any?)
    }

    interface Callback {
        fun onAdRequested()
        fun onError(message: String)
    }

    @Volatile
    var ad: Ad? = null

    @Volatile
    var callback: Callback? = null

    companion object {
        private val INSTANCE = InterstitialAdManager()

        @JvmStatic
        fun getInstance(): InterstitialAdManager = INSTANCE
    }
}
