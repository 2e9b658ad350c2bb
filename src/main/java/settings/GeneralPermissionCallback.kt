package settings

import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity

/**
 * Result of the microphone permission request on the general settings, as (granted, denied for
 * good): the switch is refreshed, and a permission denied for good leads to the dialog pointing
 * to the system settings.
 */
class GeneralPermissionCallback(private val activity: GeneralSettingActivity) : (Any?, Any?) -> Any? {
    override fun invoke(granted: Any?, deniedForGood: Any?): Any? {
        activity.refreshMicrophoneSwitch()
        if (granted != true && deniedForGood == true) {
            GeneralSettingActivity.showConfirmDialog(activity)
        }
        return null
    }
}
