package settings

import app.util2.PermissionSettings
import melvilor.sleeptracker.sleep.sleepmusic.setting.PermissionsSettingActivity

/**
 * Result of the microphone permission request on the permissions screen, as (granted, denied for
 * good): the switch is refreshed; a permission denied for good opens the system settings.
 */
class PermissionsResultCallback(private val activity: PermissionsSettingActivity) : (Any?, Any?) -> Any? {
    override fun invoke(granted: Any?, deniedForGood: Any?): Any? {
        activity.refreshMicrophoneSwitch()
        if (granted != true && deniedForGood == true) {
            PermissionSettings.openAppSettings(activity)
        }
        return null
    }
}
