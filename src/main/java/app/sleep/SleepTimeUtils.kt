package app.sleep

object SleepTimeUtils {

    /** Where the unlock screen was opened from (1: a saved mix that needs unlocking). */
    @JvmStatic
    var unlockSource: Int = 0
        private set

    @JvmStatic
    fun setSleepTimer(source: Int) {
        unlockSource = source
    }
}
