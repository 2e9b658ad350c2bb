package settings

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import app.util2.PermissionSettings
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity

/**
 * Microphone row of the general settings: asks for the permission when it is missing; a granted
 * permission can only be withdrawn in the system settings, which open instead.
 */
class MicrophoneClickListener(private val activity: GeneralSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val permission = Manifest.permission.RECORD_AUDIO
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionSettings.openAppSettings(activity)
        } else {
            activity.permissionLauncher.launch(permission)
        }
    }
}
