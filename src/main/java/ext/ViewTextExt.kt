package ext

import android.app.ActivityManager
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import java.util.Locale

/** Shows [text] in the view and makes the view visible. */
fun TextView.showText(text: CharSequence?) {
    this.text = text
    visibility = View.VISIBLE
}

/**
 * An "HH:mm" time as the home screen shows it: unchanged on a 24-hour clock, else as "h:mm AM"
 * or "h:mm PM". Text that is not "HH:mm" comes back as it is.
 */
fun Context.homeTimeFormat(time: String): String {
    if (DateFormat.is24HourFormat(this)) return time
    val parts = time.split(":")
    if (parts.size < 2) return time
    val hour = parts[0].toIntOrNull() ?: return time
    val minute = parts[1].toIntOrNull() ?: return time
    val hour12 = if (hour % 12 == 0) 12 else hour % 12
    val suffix = if (hour < 12) "AM" else "PM"
    return String.format(Locale.getDefault(), "%d:%02d %s", hour12, minute, suffix)
}

/** True when a service of the class named [serviceClassName] is running in the app. */
@Suppress("DEPRECATION")
fun isServiceRunning(context: Context, serviceClassName: String): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClassName }
}
