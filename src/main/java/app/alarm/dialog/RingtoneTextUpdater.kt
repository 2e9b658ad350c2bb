/*
 * Runs with NotificationUtils as receiver, so both the saved name and the title resource come from
 * its current state. Writing to the TextView means it must run on the main thread.
 */
package app.alarm.dialog

import android.widget.TextView
import app.prefs.SleepPreferences
import notification.NotificationUtils
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity

/**
 * Stores the current ringtone name and shows its title.
 */
class RingtoneTextUpdater(
    private val activity: AlarmSettingActivity
) : () -> Unit {

    override fun invoke() {
        with(NotificationUtils) {
            SleepPreferences.wake_up_mp3_name = notificationChannelName
            activity.findViewById<TextView>(R.id.tv_ringtone_content)!!.text =
                activity.getString(getRingtoneTitleRes())
        }
    }
}
