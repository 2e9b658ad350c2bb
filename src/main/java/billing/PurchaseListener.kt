package billing

import purchase.PurchaseResult

/** Outcome of a purchase flow started with BillingManager.purchase. */
interface PurchaseListener {
    fun onPurchased(purchase: PurchaseResult?)
    fun onCancel()
    fun onPurchaseFailed()
}
