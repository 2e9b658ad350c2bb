package app.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.cytetro.PermissionGuideManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * While the first-run guide is open: each time its screen resumes (back from the system
 * settings), the battery row is shown as done once the app is exempt from battery optimization.
 */
class FirstGuideStateJob(
    private val activity: AppCompatActivity,
    private val dialog: FirstGuideDialog,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            if (dialog.batteryClicked && PermissionGuideManager.getInstance().isBatteryIgnored()) {
                dialog.markBatteryChecked()
            }
        }
    }
}
