package purchase

/** A completed purchase: the product bought, its purchase token and order id. */
class PurchaseResult(val productId: String, val purchaseToken: String?, val orderId: String?)
