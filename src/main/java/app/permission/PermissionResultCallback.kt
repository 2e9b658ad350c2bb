package app.permission

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.util2.PermissionSettings

/**
 * Result of a permission request from [fragment]: granted runs [onGranted]; denied for good (no
 * rationale left to show) opens the app's settings page.
 */
class PermissionResultCallback(
    private val fragment: Fragment,
    private val onGranted: () -> Unit,
    private val permission: String
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        if (granted) {
            onGranted()
        } else if (fragment.isAdded && !fragment.shouldShowRequestPermissionRationale(permission)) {
            PermissionSettings.openAppSettings(fragment.requireActivity())
        }
    }
}
