package settings

import android.content.pm.PackageManager
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.util2.PermissionSettings
import melvilor.sleeptracker.sleep.sleepmusic.setting.PermissionsSettingActivity

/**
 * Microphone switch of the permissions screen. Turned on, it asks for the permission; turned off
 * while granted, it opens the system settings where the permission can be withdrawn. Changes made
 * by the screen itself (not by a tap) are ignored.
 */
class MicrophoneSwitchListener(private val activity: PermissionsSettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!buttonView.isPressed) return
        val granted = ContextCompat.checkSelfPermission(activity, activity.permissionName) == PackageManager.PERMISSION_GRANTED
        if (isChecked && !granted) {
            activity.permissionLauncher.launch(activity.permissionName)
        } else if (!isChecked && granted) {
            PermissionSettings.openAppSettings(activity)
        }
    }
}
