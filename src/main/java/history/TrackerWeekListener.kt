package history

import app.history.TrackerFragment
import com.cytevex.widget.calendarview.CalendarView

/** The journal screen ([owner]) as the week calendar's week-change listener. */
class TrackerWeekListener(val owner: TrackerFragment) : CalendarView.h_2
