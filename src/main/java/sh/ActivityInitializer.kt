package sh

import android.app.Activity
import app.main.CurrentActivity

/** Start-up hook of the first screen: it becomes the current activity before any callback runs. */
object ActivityInitializer {
    @JvmStatic
    fun init(activity: Activity) {
        CurrentActivity.current = activity
    }
}
