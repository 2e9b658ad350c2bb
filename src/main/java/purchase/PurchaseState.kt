package purchase

import android.content.Context
import app.iap.PurchaseStore

/** Whether premium was bought, as recorded in the purchase store ("iap_sp"). */
class PurchaseState private constructor() {

    fun isPurchased(): Boolean = PurchaseStore.loadPurchaseData().purchaseList.isNotEmpty()

    companion object {
        private val instance = PurchaseState()

        @JvmStatic
        fun getInstance(context: Context?): PurchaseState = instance
    }
}
