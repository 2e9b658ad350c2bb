/*
 * Mirrors the vibrate switch into the settings screen as an integer flag: 1 when checked, 0 when
 * not.
 */
package app.alarm.dialog

import android.widget.CompoundButton
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity

class SwitchCheckListener(
    private val activity: AlarmSettingActivity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(p0: CompoundButton?, bool: Boolean) {
        activity.vibrateMode = if (bool) 1 else 0
    }
}
