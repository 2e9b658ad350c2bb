/*
 * Lets this activity show above the keyguard; callers must guard for API 27 themselves.
 */
package lockscreen

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/** Calls Activity.setShowWhenLocked(true) (API 27+). */
@RequiresApi(Build.VERSION_CODES.O_MR1)
object ShowOnLockEnabler {
    @JvmStatic
    fun apply(activity: Activity) {
        activity.setShowWhenLocked(true)
    }
}
