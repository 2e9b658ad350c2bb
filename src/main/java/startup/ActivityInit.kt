package startup

import android.app.Activity
import android.view.WindowManager
import prefs.AppPrefs

/** Window set-up of the night screen: in the darken mode (1) the screen stays on. */
object ActivityInit {
    @JvmStatic
    fun setUp(activity: Activity) {
        if (AppPrefs.userSelectScreenMode == 1) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
