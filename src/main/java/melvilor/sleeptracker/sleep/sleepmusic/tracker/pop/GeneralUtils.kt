package melvilor.sleeptracker.sleep.sleepmusic.tracker.pop

import androidx.appcompat.app.AppCompatActivity
import app.util2.PermissionSettings

/** Navigation helpers of the night screen's tips. */
object GeneralUtils {
    /** "Go to settings": opens the app's system settings page, where the microphone can be allowed. */
    @JvmStatic
    fun auxiliaryNavigation(activity: AppCompatActivity) {
        PermissionSettings.openAppSettings(activity)
    }
}
