/*
 * Bottom-sheet dialog for choosing the alarm snooze length with a NumberPickerView. The init block
 * sets up a lazily built list of option labels and then calls the overridden setContentView. That
 * method finds the picker and buttons, applies fonts, loads the labels and preselects the entry
 * that matches the saved snooze time. Cancel and save clicks are handed to ActionClickListener and
 * MultiActionClickListener, each given this dialog and an integer code.
 */
package app.alarm.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.x_2
import androidx.core.content.res.ResourcesCompat
import app.bedtime.ActionClickListener
import app.bedtime.MultiActionClickListener
import util.CalendarUtil
import melvilor.sleeptracker.sleep.sleepmusic.view.NumberPickerView
import app.ui.base.PickerBottomSheetDialog
import app.prefs.SleepPreferences
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity

class SnoozeDialog(alarmActivity: AlarmSettingActivity) : PickerBottomSheetDialog(alarmActivity) {
    var snoozePicker: NumberPickerView? = null
    var clickListener: View.OnClickListener? = null
    var cancelView: TextView? = null
    var saveView: TextView? = null
    val activity: Activity
    val snoozeOptions: Lazy<List<String>>

    init {
        val dialogView = layoutInflater.inflate(R.layout.dialog_snooze_alarm, null)
        // activity must be assigned before setContentView runs below, because the option labels
        // read strings through it.
        activity = alarmActivity
        // The first label is the Off string and the rest end in the minute unit. Building the list
        // lazily defers these string lookups until setContentView first reads the value.
        snoozeOptions = lazy {
            listOf(
                activity.getString(R.string.off),
                x_2.q("", "") + activity.getString(R.string.min),
                x_2.q("", "") + activity.getString(R.string.min),
                x_2.q("", "") + activity.getString(R.string.min),
                x_2.q("", "") + activity.getString(R.string.min),
                x_2.q("", "") + activity.getString(R.string.min),
                x_2.q("", "") + activity.getString(R.string.min)
            )
            }
        setContentView(dialogView)
    }

    override fun setContentView(dialogView: View) {
        super.setContentView(dialogView)

        // 初始化控件
        snoozePicker = dialogView.findViewById<NumberPickerView?>(R.id.pick_snooze)
        cancelView = dialogView.findViewById<TextView?>(R.id.tv_cancel)
        saveView = dialogView.findViewById<TextView?>(R.id.tv_save)

        // The bold face is applied to both the selected and the unselected picker text.
        val boldTypeface = ResourcesCompat.getFont(this.context, R.font.poppins_bold)
        ResourcesCompat.getFont(this.context, R.font.poppins_medium)
        if (snoozePicker != null) {
            snoozePicker!!.setContentSelectedTextTypeface(boldTypeface)
        }
        if (snoozePicker != null) {
            snoozePicker!!.setContentNormalTextTypeface(boldTypeface)
        }

        // picker初始化滑动选项
        snoozePicker?.o(snoozeOptions.value.toTypedArray())
        val minutes = SleepPreferences.snooze_sleep_time
        // The saved minutes are formatted into label text so that indexOf can find the matching
        // option; the strings must match exactly.
        var minIndex = snoozeOptions.value.indexOf(
            CalendarUtil.formatSnoozeTime(
                minutes,
                context
            )
        )
        // A saved value with no matching label, such as a length not in the list, falls back to
        // index 0, the Off entry.
        if (minIndex == -1) {
            minIndex = 0
        }
        if (snoozePicker != null) {
            snoozePicker!!.setValue(minIndex)
        }

        // cancel按钮
        if (cancelView != null) {
            cancelView!!.setOnClickListener(ActionClickListener(this, 2))
        }

        // 设置保存按钮事件
        if (saveView != null) {
            // Save is delegated with code 8; this dialog does not write SleepPreferences itself.
            saveView!!.setOnClickListener(MultiActionClickListener(this, 8))
        }
    }
}
