package timeutil

import android.content.Context
import android.text.format.DateFormat

object TimeFormatUtils {
    /** Whether the device shows times in 24-hour format. */
    @JvmStatic
    fun is24HourFormat(context: Context): Boolean = DateFormat.is24HourFormat(context)
}
