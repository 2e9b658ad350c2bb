/*
 * Maps each of four preset radio buttons to a timer length and applies it through the activity:
 * 900, 1800, 3600 or 7200 seconds, which is 15, 30, 60 or 120 minutes.
 */
package app.ui.listener

import android.widget.RadioGroup
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.mix.settime.SetTimeActivity

class SetTimeRadioListener(val activity: SetTimeActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        when(checkedId) {
            R.id.rb_set_time_1 -> {
                // The timer is applied only while the matching button reports checked. The
                // activity's radio field must already be set, or !! throws.
                if(activity.minutesRadio!!.isChecked)
                    activity.applyTimer(900)
            }
            R.id.rb_set_time_2 -> {
                if(activity.minutesLongRadio!!.isChecked)
                    activity.applyTimer(1800)
            }
            R.id.rb_set_time_3 -> {
                if(activity.oneHourRadio!!.isChecked)
                    activity.applyTimer(3600)
            }
            R.id.rb_set_time_4 -> {
                if(activity.hoursRadio!!.isChecked)
                    activity.applyTimer(7200)
            }
        }
    }
}
