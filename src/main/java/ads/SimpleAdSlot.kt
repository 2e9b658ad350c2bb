package ads

import android.content.Context
import app.ads2.InterstitialAdPlugin

/** The interstitial ad the Flutter side asks to load: its type key, log label and loader. */
object SimpleAdSlot {
    @JvmStatic
    val type: String
        get() = InterstitialAdPlugin.interstitialTitle

    const val label = "interstitial"

    /** Starts the interstitial plugin's load. */
    object loader {
        @JvmStatic
        fun load(context: Context) {
            InterstitialAdPlugin.instance.loadAd(context)
        }
    }
}
