package billing

import android.content.Context
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity

/**
 * Restores purchases once billing is reached: each owned product is recorded and premium mode
 * set, and [callback] hears whether anything was restored.
 */
class PurchaseRestoreListener(
    private val manager: BillingManager,
    private val context: Context,
    private val callback: PremiumActivity.RestoreCallback
) : BillingManager.ConnectListener {

    override fun onConnected() {
        val owned = manager.queryPurchases()
        if (owned.isEmpty()) {
            callback.onFailure("")
            return
        }
        for (productId in owned) {
            manager.recordPurchase(context, productId)
        }
        callback.onSuccess("")
    }

    override fun onConnectFailed(message: String) {
        BillingManager.log(context, message)
        callback.onFailure(message)
    }
}
