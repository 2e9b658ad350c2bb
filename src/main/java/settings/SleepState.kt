package settings

/**
 * Live state of the night's recorder: the noise level above which a sound counts as loud, and
 * the minute of the day the smart alarm picked inside the wake-up window (0 = none yet).
 */
object SleepState {
    @JvmStatic
    @Volatile
    var noiseThreshold: Float = 35f
        private set

    @JvmStatic
    @Volatile
    var targetMinute: Int = 0
        private set

    @JvmStatic
    fun updateNoiseThreshold(value: Float) {
        noiseThreshold = value
    }

    @JvmStatic
    fun updateTargetMinute(minute: Int) {
        targetMinute = minute
    }
}
