package adprovider

import ads.NativeAdHolder
import melvilor.sleeptracker.sleep.sleepmusic.R

/** The native ad slots of the screens; [guideAd] is the card of the language guide. */
object AdProvider {
    @JvmField
    val guideAd = NativeAdHolder("guide", R.layout.layout_native_ad)
}
