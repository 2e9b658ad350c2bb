package app.review

import settings.AppConfig

/**
 * How many times the rate-us dialog has shown (kept in [AppConfig]); 3 means it is not shown
 * again, which is set once the user rated or sent feedback.
 */
object RatingState {
    @JvmStatic
    var ratingStatus: Int
        get() = AppConfig.rateUsCount
        set(value) {
            AppConfig.rateUsCount = value
        }

    @JvmField
    val ratingPrefKey: String = AppConfig.rateUsCountKey
}
