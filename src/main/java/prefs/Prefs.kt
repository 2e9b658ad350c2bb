package prefs

import app.prefs.SleepPreferences

/** Journal calendar state kept in SleepPreferences. */
object Prefs {
    /** The day picked on the journal's week calendar, as the calendar day's text. */
    @JvmStatic
    var userCurrSelectWeekTimemills: String
        get() = SleepPreferences.user_curr_select_week_timemills
        set(value) { SleepPreferences.user_curr_select_week_timemills = value }
}
