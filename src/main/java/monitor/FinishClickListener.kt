package monitor

import android.view.View
import app.dialog.QuitTrackingDialog
import app.prefs.SleepPreferences
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity

/**
 * Finish button of the night screen. A night shorter than 30 minutes is not kept: the user is
 * asked, and on confirming the records are deleted and the app returns to the main screen.
 * A longer night ends on the wake-up screen, where it is saved and scored.
 */
class FinishClickListener(private val activity: SleepActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val minutes = (System.currentTimeMillis() - SleepPreferences.sleeping_start_time) / 60000L
        if (minutes < 30) {
            val dialog = QuitTrackingDialog(activity)
            dialog.listener = object : QuitTrackingDialog.QuitListener {
                override fun onConfirm() {
                    activity.stopSleepAndExit(1)
                }
            }
            dialog.show()
        } else {
            WakeUpActivity.Launcher.launch(activity)
            activity.finish()
        }
    }
}
