package settings

import app.prefs.SleepPreferences

/** Sleep-tracking state for diagnostic log lines. */
object SleepSettings {
    /** The session being tracked and whether tracking is on, e.g. "section=123 tracking=true". */
    @JvmStatic
    fun currentStatus(): String =
        "section=" + SleepPreferences.section_start_id + " tracking=" + SleepPreferences.sleep_current_state
}
