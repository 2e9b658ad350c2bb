package dates

import com.cytevex.widget.calendarview.CalendarDay
import com.cytevex.widget.calendarview.CalendarViewDelegate
import java.util.Calendar

/** Date helpers of the calendar view. */
object CalendarUtil {

    /** Days in the month; [month] counts from 1. */
    @JvmStatic
    fun getMonthDays(year: Int, month: Int): Int {
        val cal = Calendar.getInstance()
        cal.clear()
        cal.set(year, month - 1, 1)
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** True when the day lies between the view's first and last selectable days. */
    @JvmStatic
    fun isInRange(calendar: CalendarDay, delegate: CalendarViewDelegate): Boolean {
        val min = delegate.getMinCalendar()
        val max = delegate.getMaxCalendar()
        val key = calendar.year * 10000 + calendar.month * 100 + calendar.day
        return key >= min.year * 10000 + min.month * 100 + min.day &&
            key <= max.year * 10000 + max.month * 100 + max.day
    }
}
