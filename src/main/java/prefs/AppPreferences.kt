package prefs

import app.iap.PurchaseStore

/** Premium grant as recorded by the purchase store ("iap_sp"): granted once any purchase is stored. */
object AppPreferences {
    val isProGranted: Boolean
        get() = PurchaseStore.loadPurchaseData().purchaseList.isNotEmpty()
}
