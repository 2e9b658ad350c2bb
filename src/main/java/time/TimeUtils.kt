/*
 * Derives calendar fields, day keys and day, week and year starts from epoch milliseconds,
 * building a new default-zone Calendar on each call so callers share no state.
 */
package time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date helpers on epoch milliseconds in the device time zone. */
object TimeUtils {
    /**
     * Pattern letters follow SimpleDateFormat; the formatter is rebuilt on every call.
     */
    @JvmStatic
    fun format(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** The calendar day as yyyyMMdd, for telling two times on the same day apart from others. */
    @JvmStatic
    fun dayKey(millis: Long): Int = year(millis) * 10000 + month(millis) * 100 + dayOfMonth(millis)

    @JvmStatic
    fun year(millis: Long): Int = calendar(millis).get(Calendar.YEAR)

    /** Month of the year, 1 to 12. */
    @JvmStatic
    fun month(millis: Long): Int = calendar(millis).get(Calendar.MONTH) + 1

    @JvmStatic
    fun dayOfMonth(millis: Long): Int = calendar(millis).get(Calendar.DAY_OF_MONTH)

    @JvmStatic
    fun getStartOfDay(millis: Long): Long = startOfDay(millis).timeInMillis

    @JvmStatic
    fun getStartOfWeek(millis: Long): Long {
        val cal = startOfDay(millis)
        cal.set(Calendar.DAY_OF_WEEK, cal.firstDayOfWeek)
        // If the weekday jump passed millis, this steps back one week so the start never comes
        // after the input.
        if (cal.timeInMillis > millis) cal.add(Calendar.WEEK_OF_YEAR, -1)
        return cal.timeInMillis
    }

    @JvmStatic
    fun getStartOfYear(millis: Long): Long {
        val cal = startOfDay(millis)
        // Day 1 of the same year, still at midnight.
        cal.set(Calendar.DAY_OF_YEAR, 1)
        return cal.timeInMillis
    }

    private fun calendar(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

    /**
     * Clears every time field below the day, e.g. 14:35:20.250 becomes 00:00:00.000 of that date.
     */
    private fun startOfDay(millis: Long): Calendar = calendar(millis).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
