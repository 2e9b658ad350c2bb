package timer

import app.prefs.SleepPreferences

/** The sleep-sound timer length the user chose, in minutes. */
object TimerSettings {
    @JvmStatic
    val timerMinutes: Int
        get() = SleepPreferences.play_sound__duration
}
