package calendarutils

import com.cytevex.widget.calendarview.e_2
import java.util.Calendar

/** Week helpers of the week calendar. */
object CalendarUtil {

    /**
     * Row (from 1) of the day within its month grid; [weekStart] is the first weekday shown
     * (1 Sunday, 2 Monday, 7 Saturday).
     */
    @JvmStatic
    fun getWeekPosition(calendar: e_2, weekStart: Int): Int {
        val date = Calendar.getInstance()
        date.clear()
        date.set(calendar.n, calendar.o - 1, 1)
        val firstWeekday = date[Calendar.DAY_OF_WEEK]
        val leadingDays = when (weekStart) {
            1 -> firstWeekday - 1
            2 -> if (firstWeekday == 1) 6 else firstWeekday - weekStart
            else -> if (firstWeekday == 7) 0 else firstWeekday
        }
        return (calendar.p + leadingDays - 1) / 7 + 1
    }
}
