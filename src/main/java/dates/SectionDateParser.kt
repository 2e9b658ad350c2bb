package dates

import java.util.Calendar

/** Reads a session's section date (a timestamp) as a calendar. */
object SectionDateParser {
    @JvmStatic
    fun parse(sectionDate: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = sectionDate
        return calendar
    }
}
