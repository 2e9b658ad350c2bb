package app.sleep.ui

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.f1_2
import androidx.fragment.app.DialogFragment
import app.bedtime.BedReminderHelper
import app.common.fitTextToOneLine
import app.settings.AppSettings
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.setting.SleepSettingActivity
import reminder.ReminderScheduler

/** Small deferred jobs of several screens; [kind] picks the job done on [target]. */
class ActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                // Schedules the next bedtime reminder from the saved settings, or clears it.
                val context = target as Context
                val settings = AppSettings()
                settings.load()
                ReminderScheduler.cancelAllReminders(context)
                if (settings.enabled) {
                    BedReminderHelper.scheduleReminder(context, f1_2.nextTimeOfDay(settings.themeIndex, settings.layoutIndex))
                }
            }
            2 -> {
                // The unlock screen closes once the mix has been handed on.
                (target as Activity).finish()
            }
            3 -> {
                // Opens the keyboard on the name field of the rename dialog (RenameMixSoundDialog).
                val dialog = target as? DialogFragment ?: return
                val editText = dialog.dialog?.findViewById<EditText>(R.id.et_name)
                    ?: dialog.view?.findViewById<EditText>(R.id.et_name) ?: return
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            4 -> {
                val activity = target as SleepSettingActivity
                (activity.findCachedView(R.id.tv_mode_title) as TextView?)?.let { fitTextToOneLine(it) }
            }
        }
    }
}
