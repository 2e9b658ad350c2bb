package common

import android.app.Activity

/** Window helpers. */
object WindowUtils {
    /** Adds the given flags to the activity's window. */
    @JvmStatic
    fun setWindowFlag(activity: Activity, flags: Int) {
        activity.window.addFlags(flags)
    }
}
