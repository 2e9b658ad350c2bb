package settings

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.prefs.SleepPreferences
import java.util.Locale

/**
 * Picks the time at which a new sleep day starts (00:00 to 06:00, in half hours); nights that
 * begin before it count for the previous day. The choice is stored in minutes in
 * SleepPreferences.sleep_start_date_split_time, then [listener] is told.
 */
class OptionDialog(private val activity: Activity) {
    var listener: View.OnClickListener? = null

    private val minutes = IntArray(13) { it * 30 }

    fun show() {
        val labels = minutes.map { String.format(Locale.US, "%02d:%02d", it / 60, it % 60) }.toTypedArray()
        val checked = minutes.indexOf(SleepPreferences.sleep_start_date_split_time)
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                SleepPreferences.sleep_start_date_split_time = minutes[which]
                dialog.dismiss()
                listener?.onClick(activity.window.decorView)
            }
            .show()
    }
}
