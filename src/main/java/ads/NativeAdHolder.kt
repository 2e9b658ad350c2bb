package ads

import adcallback.AdEventListener
import android.content.Context
import android.view.ViewGroup

/**
 * A native ad slot filled through the SDK's native-ad callback: [nativeAd] is the loaded ad and
 * [adView] its view, built from [layoutId]. The slot tells [listener] what happens.
 */
open class NativeAdHolder(private val name: String, val layoutId: Int) {
    var isLoading = false
    var nativeAd: cb.c_2? = null
    var adView: cb.e_2? = null
    var listener: AdEventListener? = null

    /** Prefix of the slot's log lines. */
    fun tag(): String = "$name:"

    fun destroy(context: Context?) {
        isLoading = false
        nativeAd?.destroy()
        nativeAd = null
        (adView?.parent as? ViewGroup)?.removeView(adView)
        adView = null
    }
}
