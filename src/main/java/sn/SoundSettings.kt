package sn

import app.iap.PurchaseStore

/** VIP means a purchase is recorded in the purchase store ("iap_sp"); the billing stand-in records none. */
object SoundSettings {
    @JvmStatic
    fun isVip(): Boolean = PurchaseStore.loadPurchaseData().purchaseList.isNotEmpty()
}
