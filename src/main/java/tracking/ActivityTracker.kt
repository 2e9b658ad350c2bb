package tracking

import android.app.Activity
import android.util.Log

/** Screen-view analytics of created screens; analytics is not served here, so they are logged. */
object ActivityTracker {
    @JvmStatic
    fun track(activity: Activity, screenName: String?) {
        Log.d("ActivityTracker", "screen " + (screenName ?: activity.javaClass.simpleName))
    }
}
