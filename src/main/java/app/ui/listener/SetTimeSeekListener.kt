/*
 * Converts seek bar progress, offset by 7, into seconds through SetTimeActivity.progressToSeconds
 * and applies the result. Live changes are applied during a drag. On release the final value is
 * applied and the preset radio group is cleared.
 */
package app.ui.listener

import android.widget.SeekBar
import androidx.compose.ui.platform.x_2
import logging.Logger
import melvilor.sleeptracker.sleep.sleepmusic.mix.settime.SetTimeActivity

class SetTimeSeekListener(val activity: SetTimeActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {

        val progressValue = i + 7
        Logger.debug(x_2.q("", "") + progressValue)

        // The seeking flag is true only between touch start and touch stop, so live updates apply
        // only during user drags.
        if(activity.seeking)
            activity.applyTimer(SetTimeActivity.progressToSeconds(activity, progressValue))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        activity.seeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        activity.seeking = false
        val progressValue = seekBar.getProgress() + 7
        val timer = SetTimeActivity.progressToSeconds(activity, progressValue)
        activity.applyTimer(timer)
        activity.timeGroup?.clearCheck()
    }
}
