package app.billing

/** Results of the in-app billing client's set-up and subscription queries. */
interface IapListener {
    fun onError(message: String?)
    fun onSkuDetailsQueried(skuDetailsList: ArrayList<*>)
    fun onInitFailed(message: String?)
}
