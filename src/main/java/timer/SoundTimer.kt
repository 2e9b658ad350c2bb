package timer

import common.AppContextHolder
import settings.AppSettings

/** Texts of the sleep-sound timer. */
object SoundTimer {
    /** What the timer shows while no countdown runs. */
    @JvmStatic
    fun defaultTimerText(): String = AppContextHolder.getContext().getString(AppSettings.getTimerTextRes())
}
