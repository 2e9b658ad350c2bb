package app.utils

object SleepTimeUtils {

    /** Where the premium screen was last opened from (2: the Custom tab's premium icon). */
    @JvmStatic
    var lastPremiumSource: Int = 0
        private set

    @JvmStatic
    fun setPremiumSource(source: Int) {
        lastPremiumSource = source
    }
}
