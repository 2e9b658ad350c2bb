package app.calendar

import androidx.lifecycle.Observer
import app.history.TrackerFragment
import app.statistics.JournalViewModel
import com.cytevex.widget.calendarview.CalendarDay
import com.cytevex.widget.calendarview.CalendarView
import melvilor.sleeptracker.sleep.sleepmusic.R

/** Puts the days that have records (with their score marks) on the journal's week and month calendars. */
class SelectionObserver(private val fragment: TrackerFragment, private val viewModel: JournalViewModel) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (!fragment.isAdded) return
        @Suppress("UNCHECKED_CAST")
        val schemes = value as? Map<String, CalendarDay> ?: return
        (fragment.findCachedViewById(R.id.calendarView) as CalendarView?)?.setSchemeDate(schemes)
        (fragment.findCachedViewById(R.id.calendarViewMonth) as CalendarView?)?.setSchemeDate(schemes)
    }
}
