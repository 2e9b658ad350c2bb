/*
 * Stops the screen from turning on when this activity resumes; callers guard for API 27.
 */
package lockscreen

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/** Calls Activity.setTurnScreenOn(false) (API 27+). */
@RequiresApi(Build.VERSION_CODES.O_MR1)
object TurnScreenOnDisabler {
    @JvmStatic
    fun apply(activity: Activity) {
        activity.setTurnScreenOn(false)
    }
}
