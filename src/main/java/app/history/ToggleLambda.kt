/*
 * Two-flag callback that ignores isChecked. With isRecording true, it goes straight to the
 * fragment's permission request flow. Otherwise it ends a logging event and shows an audio
 * permission dialog. In that dialog, grant opens the app settings and later returns to the same
 * permission flow.
 */
package app.history

import androidx.compose.ui.platform.x_2
import app.util2.PermissionSettings
import app.dialog.AudioPermissionDialog
import logging.Logger

class ToggleLambda(private val fragment: TrackerFragment): (Boolean, Boolean) -> Unit {

    override fun invoke(isRecording: Boolean, isChecked: Boolean) {
        if (isRecording) {
            fragment.requestPermissionFlow()
        } else {
            Logger.endEvent(x_2.q("", ""))
            val audioPermissionDialog = AudioPermissionDialog(fragment.requireActivity())
            audioPermissionDialog.onGrant = {
                PermissionSettings.openAppSettings(fragment.hostActivity())
            }
            audioPermissionDialog.onLater = {
                fragment.requestPermissionFlow()
            }

            audioPermissionDialog.show()
        }
    }
}
