package common

import app.draw.AppUtils

/** Date text of the journal header, in the app's language. */
object DateText {
    @JvmStatic
    fun formatDate(timestampMillis: Long, showYear: Boolean = false): String =
        AppUtils.formatDate(timestampMillis, showYear = showYear)
}
