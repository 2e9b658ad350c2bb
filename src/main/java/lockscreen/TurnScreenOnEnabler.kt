/*
 * Makes the screen turn on when this activity resumes; callers must guard for API 27 themselves.
 */
package lockscreen

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/** Calls Activity.setTurnScreenOn(true) (API 27+). */
@RequiresApi(Build.VERSION_CODES.O_MR1)
object TurnScreenOnEnabler {
    @JvmStatic
    fun apply(activity: Activity) {
        activity.setTurnScreenOn(true)
    }
}
