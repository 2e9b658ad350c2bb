package utils

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeFormatUtils {

    private var lastDay = -1

    /** [timeMillis] formatted with [pattern] in the default locale. */
    @JvmStatic
    fun format(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

    /** The locale's pattern for a date with weekday, month and day, e.g. "Mon, Jan 5". */
    @JvmStatic
    fun datePattern(context: Context): String =
        DateFormat.getBestDateTimePattern(context.resources.configuration.locales[0], "EEEMMMd")

    /** True when the day changed since the last call (and on the first call). */
    @JvmStatic
    fun isNewDay(context: Context): Boolean {
        val today = Calendar.getInstance().let { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) }
        val changed = today != lastDay
        lastDay = today
        return changed
    }
}
