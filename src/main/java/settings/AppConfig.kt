package settings

/**
 * Rate-us state: how often the rating dialog was shown and the recorded sleep duration it waits
 * for. -1 means not read from prefs yet.
 */
object AppConfig {

    const val logTag = "RateUs"
    const val rateUsCountKey = "rate_us_count"
    const val sleepDurationKey = "rate_us_sleep_duration"

    @JvmField
    var rateUsCount = -1

    @JvmField
    var sleepDuration = -1L
}
