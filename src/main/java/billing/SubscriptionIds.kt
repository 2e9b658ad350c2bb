package billing

/**
 * Subscription product ids the billing code queries. BaseApplication adds the yearly id at start.
 */
object SubscriptionIds {
    @JvmField
    val lists: MutableList<String> = ArrayList()
}
