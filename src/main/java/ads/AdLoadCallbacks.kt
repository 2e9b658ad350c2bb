/*
 * Receives load and interaction events for one banner ad view and mirrors them into the owning
 * slot. On load it stores the view and clears isLoading, and on failure it clears isLoading. Every
 * event goes to the owner's listener and is written as a log line that starts with the slot's
 * adUnit name. That line goes to Log.e only when DebugFlags.isDebug is set, and to the onLog
 * callback only when a context was given.
 */
package ads

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import app.cytetro.api.CommonUtils
import debug.DebugFlags
import na.c_2
import na.i_2
import na.m_2
import app.ads2.AdWaterfall.BannerSlot

class AdLoadCallbacks(
    slot: BannerSlot,
    private val adView: i_2,
    private val context: Context?
) : c_2() {
    /**
     * The slot is kept typed as BannerAd, and each handler casts it back to BannerSlot to read
     * adUnit.name, so the owner must really be a BannerSlot.
     */
    private val owner: BannerAd = slot
    private val adLayout: ViewGroup? = null

    override fun onAdLoaded() {
        // The view is stored first, so later attachAdTo or destroyAd calls on the owner act on
        // this view.
        owner.adView = adView
        owner.isLoading = false
        super.onAdLoaded()
        adLayout?.apply { owner.attachAdTo(context!!, this) }
        owner.listener?.onAdLoaded(context)
        val msg = (owner as BannerSlot).adUnit.name + ":onAdLoaded"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
        if (context != null) {
            CommonUtils.adCallbacks.onLog?.invoke(context, msg)
        }

        // Paid events are wired only after a successful load, and each one is reported through the
        // owner.
        adView.setOnPaidEventListener(PaidEventForwarder(owner, context, adView))
    }

    override fun onAdFailedToLoad(loadAdError: m_2) {
        super.onAdFailedToLoad(loadAdError)
        owner.isLoading = false
        // Only the b field of the error reaches the listener, while the log line carries both a
        // and b.
        owner.listener?.onAdFailedToLoad(loadAdError.b)
        val msg = (owner as BannerSlot).adUnit.name + ":onAdFailedToLoad errorCode ${loadAdError.a} ${loadAdError.b}"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
        if (context != null) {
            CommonUtils.adCallbacks.onLog?.invoke(context, msg)
        }
    }

    override fun onAdOpened() {
        super.onAdOpened()
        val msg = (owner as BannerSlot).adUnit.name + ":onAdOpened"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
        if (context != null) {
            CommonUtils.adCallbacks.onLog?.invoke(context, msg)
        }
    }

    override fun onAdClicked() {
        super.onAdClicked()
        val msg = (owner as BannerSlot).adUnit.name + ":onAdClicked"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
        if (context != null) {
            CommonUtils.adCallbacks.onLog?.invoke(context, msg)
        }
        owner.listener?.onAdClicked()
    }

    override fun onAdClosed() {
        super.onAdClosed()
        owner.listener?.onAdClosed()
        val msg = (owner as BannerSlot).adUnit.name + ":onAdClosed"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
        if (context != null) {
            CommonUtils.adCallbacks.onLog?.invoke(context, msg)
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        owner.listener?.onAdImpression()
        val msg = (owner as BannerSlot).adUnit.name + "::onAdImpression"
        if (DebugFlags.isDebug) {
            Log.e("ad_log", msg)
        }
        if (context != null) {
            CommonUtils.adCallbacks.onLog?.invoke(context, msg)
        }
    }
}
