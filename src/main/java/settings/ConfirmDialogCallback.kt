package settings

import app.util2.PermissionSettings
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity

/** "Go to settings" on the permission-required dialog: opens the app's system settings page. */
class ConfirmDialogCallback(private val activity: GeneralSettingActivity) : () -> Unit {
    override fun invoke() {
        PermissionSettings.openAppSettings(activity)
    }
}
