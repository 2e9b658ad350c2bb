// Stand-in for Google Mobile Ads' AdLoader and its Builder (not served here): loads nothing; a load reports no fill
// to the listener on the main thread, as the SDK reports it.
package adsdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class NativeLoader private constructor(private val listener: na.c_2?) {

    class Builder(val context: Context, val adUnitId: String) {
        var listener: na.c_2? = null
            private set
        var nativeAdListener: cb.c_2.c_3? = null
            private set

        fun setListener(listener: na.c_2?): Builder {
            this.listener = listener
            return this
        }

        fun forNativeAd(listener: cb.c_2.c_3?): Builder {
            nativeAdListener = listener
            return this
        }

        fun build(): NativeLoader = NativeLoader(listener)
    }

    fun loadAd(request: AdRequestSpec) {
        val l = listener ?: return
        Handler(Looper.getMainLooper()).post { l.onAdFailedToLoad(na.m_2(3, "No fill.")) }
    }
}
