/*
 * Mirrors the reminder switch into BedReminderActivity's remindEnabled flag, then calls
 * updateEnabledState so the screen follows the new value.
 */
package app.bedtime

import android.widget.CompoundButton
import melvilor.sleeptracker.sleep.sleepmusic.bed.BedReminderActivity

class ReminderSwitchListener(
    val activity: BedReminderActivity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.remindEnabled = isChecked
        activity.updateEnabledState()
    }
}
