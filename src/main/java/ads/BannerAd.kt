/*
 * Holds the loaded banner view for a slot and moves it into and out of a layout. adView is filled
 * by the load callbacks, placed by attachAdTo and released by destroyAd. A failed attach tears the
 * ad down. The companion computes an adaptive banner size from the screen width.
 */
package ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewGroup
import com.google.android.gms.internal.ads.zzbyt
import app.cytetro.api.CommonUtils
import debug.DebugFlags
import na.g_2
import na.i_2
import app.ads2.AdWaterfall.BannerSlot

abstract class BannerAd : AdHolder() {
    var adView: i_2? = null

    /**
     * isLoading is cleared on both paths, so the slot can load again. adView is nulled before
     * logging, so a later attachAdTo does nothing.
     */
    fun destroyAd(context: Context) {
        val callbacks = CommonUtils.adCallbacks
        try {
            isLoading = false
            adView?.a()
            adView = null
            val msg = (this as BannerSlot).adUnit.name + ":destroy"
            if (DebugFlags.isDebug) {
                Log.e("ad_log", msg)
            }
            callbacks.onLog?.invoke(context, msg)
        } catch (e: Exception) {
            isLoading = false
            e.printStackTrace()
            callbacks.onError?.invoke(context, e)
        }
    }

    fun attachAdTo(context: Context, adLayout: ViewGroup) {
        try {
            // With no loaded view nothing happens and the listener is not told. Otherwise the view
            // is first taken out of its current parent, which clears every child of that parent,
            // because a view can be added to only one parent.
            adView?.let {
                (it.parent as ViewGroup?)?.apply { removeAllViews() }
                adLayout.removeAllViews()
                adLayout.addView(it)
                listener?.onAdAttached(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonUtils.adCallbacks.onError?.invoke(context, e)
            // A failed attach destroys the ad, so it has to be loaded again before it can be
            // shown.
            destroyAd(context)
            listener?.onAdAttached(false)
        }
    }

    companion object {
        fun getAdaptiveBannerSize(activity: Activity): g_2 {
            val context = activity.applicationContext

            val metrics = (activity.windowManager.defaultDisplay).let {
                DisplayMetrics().apply { it.getMetrics(this) }
            }

            // Converts the width to density-independent units and truncates: 1080 pixels at
            // density 2.75 gives 392.
            val adWidth = (metrics.widthPixels / metrics.density).toInt()
            val adSize = zzbyt.zzc(context, adWidth, 50, 0)
            adSize.d = true

            val onLog = CommonUtils.adCallbacks.onLog

            StringBuilder().append(adSize.b(context)).append(" # ")
                .append(adSize.a(context)).toString()
                .run {
                    if (DebugFlags.isDebug) {
                        Log.e("ad_log", this)
                    }
                    if (context != null) {
                        onLog?.invoke(context, this)
                    }
                }

            StringBuilder().append(adSize.a).append(" # ").append(adSize.b).toString()
                .run {
                    if (DebugFlags.isDebug) {
                        Log.e("ad_log", this)
                    }
                    if (context != null) {
                        onLog?.invoke(context, this)
                    }
                }

            return adSize
        }
    }
}
