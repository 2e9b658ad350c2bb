/*
 * Builds the calendar's per-day score markers from the session list and records which day should
 * be highlighted. Each day is keyed by CalendarDay.toString(), and only the highest score of that
 * day is kept. The map is posted only for a non-empty list; an exception is printed and nothing is
 * posted.
 */
package app.statistics

import app.prefs.SleepPreferences
import app.util.getDayOfMonth
import app.util.getMonth
import app.util.getYear
import com.cytevex.widget.calendarview.CalendarDay
import sleeptime.getTimestamp
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import java.util.LinkedHashMap

fun loadSchemeMap(sessions: List<UserDataSource>?, vm: JounralViewModel) {
    try {
        val scheme: LinkedHashMap<String, CalendarDay> = LinkedHashMap()
        sessions?.let {
            if (it.size > 0) {
                // The highlighted day defaults to the last session's date, and the selected record
                // overrides it when one is set.
                var t = it[it.size - 1].getTimestamp()
                vm.selectedSource?.let {
                    t = it.getTimestamp()
                }
                val cScheme = CalendarDay()
                cScheme.year = t.getYear()
                cScheme.month = t.getMonth()
                cScheme.day = t.getDayOfMonth()
                // Stored in the same string form that getCurrSelectUserDataByTime compares
                // against.
                SleepPreferences.user_curr_select_week_timemills = cScheme.toString()
                val size = it.size
                for (i in 0 until size) {
                    val userDataSource = it[i]
                    val timestamp = userDataSource.getTimestamp()
                    val year: Int = timestamp.getYear()
                    val month: Int = timestamp.getMonth()
                    val day: Int = timestamp.getDayOfMonth()
                    val newCalendarDay: CalendarDay =
                        JounralViewModel.buildScheme(
                            vm,
                            year,
                            month,
                            day,
                            userDataSource.sleep_score / 10f
                        )
                    val oldCalendarDay: CalendarDay? =
                        scheme[newCalendarDay.toString()]
                    if (oldCalendarDay != null) {
                        if (oldCalendarDay.toString() == newCalendarDay.toString()) {
                            val oldScoreString: String = oldCalendarDay!!.schemes[0].text
                            val oldScore: Float = oldScoreString.toFloat()
                            // The marker is replaced only when the new score is strictly higher:
                            // an old 7.2 loses to a new 8.5, while an equal score keeps the old
                            // marker. The removal and re-insert moves that day's key to the end of
                            // the insertion order.
                            if (!(oldScore >= userDataSource.sleep_score / 10f)) {
                                scheme.remove(oldCalendarDay!!.toString())
                                scheme[newCalendarDay.toString()] = newCalendarDay
                            }
                        }
                    } else {
                        scheme[newCalendarDay.toString()] = newCalendarDay
                    }
                }
                vm.schemeMapLive.postValue(scheme)
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
