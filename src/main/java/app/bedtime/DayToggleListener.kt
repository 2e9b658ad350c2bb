/*
 * Toggles one repeat flag of BedReminderActivity, copies it to the matching day view's selection,
 * then has the activity refresh its repeat-all state.
 */
package app.bedtime

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.bed.BedReminderActivity

class DayToggleListener(
    val activity: BedReminderActivity,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val days = activity.repeatDays
        days[index] = !days[index]
        val view = activity.dayViews[index]
        view.isSelected = days[index]
        activity.updateRepeatAllState()
    }
}
