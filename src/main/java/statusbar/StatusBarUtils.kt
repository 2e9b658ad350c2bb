package statusbar

import android.app.Activity
import app.util3.AppUtils

object StatusBarUtils {
    /** Transparent status bar drawn over the screen; [darkIcons] for light backgrounds. */
    @JvmStatic
    fun configureStatusBar(darkIcons: Boolean, activity: Activity) {
        AppUtils.configureStatusBar(darkIcons, activity)
    }
}
