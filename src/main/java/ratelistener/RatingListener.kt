package ratelistener

/**
 * Callbacks of the rate-us dialog. The dialog reports a 5-star review (onLike), a lower rating
 * (onUnlike), Back (onCancel), closing (onDismiss), set-up errors and its analytics events.
 * Every callback has a default, so a listener overrides only what it needs; by default a 5-star
 * review counts as "rate now", a lower rating as "feedback" and Back as "rate later".
 */
interface RatingListener {
    fun onLike() = onRateNow()

    fun onUnlike() = onFeedback()

    fun onCancel() = onRateLater()

    fun onDismiss() {}

    fun onError(e: Exception?) {}

    fun logEvent(name: String, value: String) {}

    fun onShown() {}

    fun onSubmitted(title: String?, message: String) {}

    fun onRateNow() {}

    fun onRateLater() {}

    fun onFeedback() {}
}
