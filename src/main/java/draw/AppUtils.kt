package draw

/**
 * Date text for the week and month headers. The last argument is the mask the compiled call
 * carried for its default arguments; the date text itself comes from app.draw.AppUtils.
 */
object AppUtils {
    @JvmStatic
    fun formatDate(
        timestampMillis: Long,
        hideToday: Boolean,
        showMonthDay: Boolean,
        showYear: Boolean,
        showDay: Boolean,
        hour24Mode: Boolean,
        defaultsMask: Int
    ): String = app.draw.AppUtils.formatDate(timestampMillis, hideToday, showMonthDay, showYear, showDay, hour24Mode)
}
