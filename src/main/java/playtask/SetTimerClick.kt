package playtask

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.settime.SetTimeActivity

/**
 * Opens the sleep timer. No remaining time is handed over: the timer screen starts from the saved
 * timer and then follows the running countdown's events.
 */
class SetTimerClick(private val activity: PlayActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SetTimeActivity.LAUNCHER.launch(activity, 0)
    }
}
