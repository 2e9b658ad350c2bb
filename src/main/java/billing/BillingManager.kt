package billing

import android.app.Activity
import android.content.Context
import android.util.Log
import app.iap.PurchaseStore
import notification.MixManager
import purchase.PurchaseResult

/**
 * The app's access to store billing. The Play Billing library is not served here, so the billing
 * service is never available: connecting fails and purchases fail, and the app stays unpaid. Only
 * a test may stand in for the store with [setTestPurchase].
 */
class BillingManager private constructor() {

    /** Told whether the billing service could be reached. */
    interface ConnectListener {
        fun onConnected()
        fun onConnectFailed(message: String)
    }

    /** Reaches the billing service and reports to [listener]. */
    fun connect(context: Context, listener: ConnectListener) {
        if (testPurchase != null) {
            listener.onConnected()
        } else {
            listener.onConnectFailed(SERVICE_UNAVAILABLE)
        }
    }

    /** Product ids the store says the user owns; none without a store. */
    fun queryPurchases(): List<String> = listOfNotNull(testPurchase)

    /**
     * Buys [productId]: on success the purchase is recorded, premium mode (202) is set and
     * [listener] is told; without a store the purchase fails.
     */
    fun purchase(activity: Activity, productId: String, listener: PurchaseListener) {
        val owned = testPurchase
        if (owned == null) {
            log(activity, "purchase $productId: $SERVICE_UNAVAILABLE")
            listener.onPurchaseFailed()
            return
        }
        recordPurchase(activity, owned)
        listener.onPurchased(PurchaseResult(owned, null, null))
    }

    /** Stores [productId] as bought and turns premium mode on. */
    fun recordPurchase(context: Context, productId: String) {
        PurchaseStore.addPurchase(productId)
        MixManager.setMode(context, 202)
    }

    companion object {
        private const val TAG = "BillingManager"
        private const val SERVICE_UNAVAILABLE = "billing service unavailable"

        private val instance = BillingManager()

        /** The product a test has the store report as bought; null means no store. */
        private var testPurchase: String? = null

        @JvmStatic
        fun getInstance(): BillingManager = instance

        /** For tests only: have the store report [productId] as bought (null: no store again). */
        @JvmStatic
        fun setTestPurchase(productId: String?) {
            testPurchase = productId
        }

        @JvmStatic
        fun log(context: Context?, message: String?) {
            Log.d(TAG, message.toString())
        }
    }
}
