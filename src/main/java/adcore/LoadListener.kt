package adcore

import android.content.Context
import android.util.Log
import ads.BuilderAdSlot
import ads.BuilderSlotResult
import app.ads.AdManager
import debug.DebugFlags

/**
 * Load listener of the app-open slot: a failure clears the loading flag, tells the slot's
 * listener and reports the failed load to the Flutter side.
 */
class LoadListener(private val slot: BuilderAdSlot, private val context: Context?) {

    fun onAdFailedToLoad(message: String) {
        slot.isLoading = false
        val line = slot.type + ":onAdFailedToLoad " + message
        if (DebugFlags.enabled) Log.e("ad_log", line)
        slot.listener?.onLoadFailed(line)
        AdManager.adLoader?.sendAdLoaded(slot.type, false, BuilderSlotResult.instance)
    }
}
