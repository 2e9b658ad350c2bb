package app.date

import java.util.Calendar

/** Calendar fields of a timestamp in the device's time zone; months count from 1. */
object DateUtils {

    private fun calendar(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time }

    @JvmStatic
    fun getYear(time: Long): Int = calendar(time)[Calendar.YEAR]

    @JvmStatic
    fun getMonth(time: Long): Int = calendar(time)[Calendar.MONTH] + 1

    @JvmStatic
    fun getDay(time: Long): Int = calendar(time)[Calendar.DAY_OF_MONTH]

    /** Number of the week holding the time; equal for two times in the same calendar week. */
    @JvmStatic
    fun getWeekIndex(time: Long): Int {
        val cal = calendar(time)
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        while (cal[Calendar.DAY_OF_WEEK] != cal.firstDayOfWeek) cal.add(Calendar.DAY_OF_MONTH, -1)
        val localMillis = cal.timeInMillis + cal[Calendar.ZONE_OFFSET] + cal[Calendar.DST_OFFSET]
        return Math.floorDiv(localMillis, 7L * 24 * 60 * 60 * 1000).toInt()
    }

    /** Number of the month holding the time; equal for two times in the same month. */
    @JvmStatic
    fun getMonthIndex(time: Long): Int {
        val cal = calendar(time)
        return cal[Calendar.YEAR] * 12 + cal[Calendar.MONTH]
    }
}
