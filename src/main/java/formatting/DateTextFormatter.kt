package formatting

import app.draw.AppUtils

/** Date text of the calendar month title, in the app's language. */
object DateTextFormatter {
    @JvmStatic
    fun format(timestampMillis: Long, showDay: Boolean = false): String =
        AppUtils.formatDate(timestampMillis, showDay = showDay)
}
