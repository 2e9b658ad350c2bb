package ads

import adcallback.AdEventListener
import adsdk.AdRequestSpec
import adsdk.NativeLoader
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * A native ad slot: [startLoad] requests an ad through the SDK's loader; [nativeAd] and
 * [nativeAdView] hold the loaded ad and its view, which [showIn] puts into a container. The slot
 * tells [listener] what happens.
 */
abstract class BaseNativeAd {
    var isLoading = false
    var nativeAd: cb.c_2? = null
    var nativeAdView: View? = null
    var listener: AdEventListener? = null

    abstract fun getAdUnitId(context: Context): String
    abstract val adTag: String

    fun startLoad(activity: Activity, builder: NativeLoader.Builder) {
        builder.build().loadAd(AdRequestSpec(AdRequestSpec.Builder()))
    }

    /** Moves the ad view into [container]; with no view the container is left as it is. */
    fun showIn(container: ViewGroup) {
        val view = nativeAdView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
        view.visibility = View.VISIBLE
    }

    fun destroy(context: Context) {
        isLoading = false
        nativeAd?.destroy()
        nativeAd = null
        (nativeAdView?.parent as? ViewGroup)?.removeView(nativeAdView)
        nativeAdView = null
    }
}
