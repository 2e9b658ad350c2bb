/*
 * Handles a dialog dismissal in one of two ways picked by the type code. The target must match
 * that code, since each branch casts it and a mismatch throws ClassCastException.
 */
package app.alarm.dialog

import android.content.DialogInterface
import app.dialog.BasePermissionDialog
import app.prefs.SleepPreferences
import notification.NotificationUtils
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity

class DismissListener(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(p0: DialogInterface?) {
        when (type) {
            0 -> {
                val activity = target as AlarmSettingActivity
                val player = activity.player
                player.stop()
                // Stops the preview and sets the current ringtone back to the name stored in
                // preferences.
                NotificationUtils.setCurrentRingtone(SleepPreferences.wake_up_mp3_name)
                activity.pendingCallback = null
            }

            else -> {
                val d = target as BasePermissionDialog
                val callback = d.callback
                callback?.invoke()
            }
        }
    }
}
