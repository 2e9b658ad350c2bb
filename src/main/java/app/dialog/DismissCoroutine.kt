/*
 * Once the dialog's permission checker exists and reports an empty pendingKeys, this records that
 * the all-permissions button was clicked, logs, waits 200 ms, closes the dialog and cancels its
 * load job.
 */
package app.dialog

import androidx.compose.ui.platform.x_2
import logging.Logger
import app.prefs.SleepPreferences
import kotlinx.coroutines.delay

class DismissCoroutine(private val dialog: MyBasePermissionDialog) {
    suspend fun run() {
        val contentView = dialog.permissionChecker
        // close the dialog once nothing is left pending
        if (contentView != null  &&  contentView.pendingKeys?.isEmpty() == true) {
            SleepPreferences.isclickedpermissionallbtn = true
            Logger.log(x_2.q("", ""))

            delay(200L)
            dialog.dismiss()
            // The job is cancelled after dismissal and set to null, so later code finds no load
            // job on this dialog.
            dialog.loadJob?.cancel(null)
            dialog.loadJob = null
        }
    }
}
