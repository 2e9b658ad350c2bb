package observers

import android.app.NotificationManager
import android.content.Context
import androidx.lifecycle.Observer
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity

/**
 * Status of the night being tracked; -1 means there is no record for it any more, so the tracking
 * notification is removed and the night screen closes.
 */
class LastSleepStatusObserver(private val activity: SleepActivity) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (value == -1) {
            (activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(1)
            activity.finish()
        }
    }
}
