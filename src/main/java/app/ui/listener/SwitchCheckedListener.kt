/*
 * Reacts to a switch in one of two activities, chosen by switchType: 0 means the SetTimeActivity
 * timer switch, and any other value means the AlarmSettingActivity switch. The activity passed in
 * must match, or the cast throws.
 */
package app.ui.listener

import android.widget.CompoundButton
import app.model2.IntHolder
import eventbus.EventBus
import settings.AppSettings
import melvilor.sleeptracker.sleep.sleepmusic.mix.settime.SetTimeActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity
import ui.base.BaseActivity

class SwitchCheckedListener(val baseActivity: android.app.Activity, val switchType: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(switchType) {
            0 -> {
                val activity = baseActivity as SetTimeActivity
                AppSettings.timerEnabled = isChecked
                // Turning the switch on saves the service's remaining seconds into AppSettings
                // and, if the service is bound, stops the timer. Turning it off restarts the timer
                // from the saved seconds, posts them as an IntHolder on the event bus and resets
                // the saved value to 0.
                if(isChecked) {
                    val timerLong = activity.soundService?.getService()?.remainingSeconds
                    if(timerLong != null) AppSettings.timerSeconds = timerLong
                    if(activity.isServiceBound()) {
                        activity.soundService?.stopTimer()
                        activity.timeGroup!!.clearCheck()
                    }
                }
                else {
                    activity.soundService?.startTimer(AppSettings.timerSeconds)
                    val postEvent = IntHolder(AppSettings.timerSeconds)
                    EventBus.getInstance().post(postEvent)
                    AppSettings.timerSeconds = 0
                }
                // The timer controls are enabled only while the switch is off.
                val handleTimer = !isChecked
                activity.setControlsEnabled(handleTimer)
            }
            else -> {
                val activity = baseActivity as AlarmSettingActivity
                activity.alarmEnabled = isChecked
                activity.setControlsEnabled(isChecked)
            }
        }
    }
}
