/*
 * Relays billing outcomes to the activity's optional callback. Success and failure each send one
 * message, and a cancel sends nothing.
 */
package melvilor.sleeptracker.sleep.sleepmusic.iap

import androidx.compose.ui.platform.x_2
import billing.PurchaseListener
import purchase.PurchaseResult

class PremiumPurchaseListener(private val activity: PremiumActivity) : PurchaseListener {
    override fun onPurchased(purchase: PurchaseResult?) {
        activity.callback?.onSuccess(x_2.q("", ""))
    }

    override fun onCancel() {
    }

    override fun onPurchaseFailed() {
        activity.callback?.onFailure(x_2.q("", ""))
    }
}
