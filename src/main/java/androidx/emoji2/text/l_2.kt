package androidx.emoji2.text

import app.dialog.FirstGuideDialog
import runnable.MonitorStopTask
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.activity.SplashActivity

/**
 * Posted tasks chosen by id: 1 main screen after the monitor was stopped, 2 splash waits to be
 * resumed before going on, 4 guide dialog marks the battery row done.
 */
class l_2(val target: Any, val id: Int) : Runnable {
    override fun run() {
        when (id) {
            1 -> MonitorStopTask(target as MainActivity, 3).run()
            2 -> (target as SplashActivity).waitResumeToNextPage()
            4 -> (target as FirstGuideDialog).markBatteryChecked()
            else -> {}
        }
    }
}
