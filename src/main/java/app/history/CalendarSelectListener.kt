/*
 * Handles date selection on the calendarView widget of a TrackerFragment. It uses the same gate as
 * the month listener: journalFlag false, leftTodayFlag false, and a click on a date present in the
 * scheme map. An accepted date is stored on the fragment and in SleepPreferences, and the journal
 * is filtered to it. The back-to-today bar is then updated. Unlike the month listener, it does not
 * scroll the journal list.
 */
package app.history

import android.view.View
import android.widget.LinearLayout
import app.prefs.SleepPreferences
import com.cytevex.widget.calendarview.CalendarView
import daytime.DayUtils
import sleeptime.SleepTimeUtils
import melvilor.sleeptracker.sleep.sleepmusic.R

class CalendarSelectListener(private val fragment: TrackerFragment): CalendarView.e_2 {
    override fun b() {
    }

    override fun a(calendar: com.cytevex.widget.calendarview.e_2?, isClick: Boolean) {
        if (calendar != null) {
            if (!fragment.journalFlag) {
                if (!fragment.leftTodayFlag) {
                    var containsScheme = false
                    // A non-click selection leaves containsScheme false, so nothing is applied.
                    if (isClick) {
                        containsScheme = fragment.journalViewModel.schemeMapLive.value?.containsKey(calendar.toString()) ?: false
                    }
                    if (containsScheme) {
                        fragment.selectedDate = calendar
                        SleepPreferences.user_curr_select_week_timemills = calendar.toString()
                        (fragment.findCachedViewById(R.id.calendarView) as CalendarView).c()
                        fragment.journalViewModel.filterByTime(calendar.toString())
                        val sources = fragment.journalViewModel.allSourcesLive.value
                        if (sources != null && sources.isNotEmpty()) {
                            val trip = sources[sources.size - 1]
                            // Show "back to today" unless the selected day is the day of the latest source
                            if (DayUtils.getEndOfDay(calendar.a()) != DayUtils.getEndOfDay(
                                    SleepTimeUtils.getSourceTime(trip))
                            ){
                                (fragment.findCachedViewById(R.id.viewBackToToday) as LinearLayout).visibility = View.VISIBLE
                            }
                            else {
                                (fragment.findCachedViewById(R.id.viewBackToToday) as LinearLayout).visibility = View.GONE
                            }
                        }
                    }
                }
                // Cleared on every call that passes the journalFlag check, so a set leftTodayFlag
                // swallows just one selection.
                fragment.leftTodayFlag = false
            }
        }
    }
}
