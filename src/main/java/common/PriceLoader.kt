package common

import androidx.fragment.app.Fragment
import app.iap.PurchaseStore
import billing.SubscriptionIds
import settings.SettingCallback

/**
 * Finds the price of the subscription among the product details the billing code has cached and
 * hands it to the callback (null when none is cached).
 */
class PriceLoader {
    fun load(fragment: Fragment, callback: SettingCallback) {
        val price = SubscriptionIds.lists.firstNotNullOfOrNull { PurchaseStore.skuDetails[it]?.price }
        callback.onPriceLoaded(price)
    }
}
