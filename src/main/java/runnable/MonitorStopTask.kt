package runnable

import android.app.NotificationManager
import android.content.Context
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

/** Main-thread step of stopping the sleep monitor; kind 3 removes the tracking notification (id 1). */
class MonitorStopTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) {
            val activity = target as MainActivity
            (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(1)
        }
    }
}
