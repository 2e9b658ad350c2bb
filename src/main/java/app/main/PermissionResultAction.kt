/*
 * Handles a permission result. When it is granted, the grant is recorded in SleepPreferences, the
 * tracker tab is selected, a log is written and SleepErrorDialogCoroutine is launched in the
 * lifecycle scope. A denial does nothing.
 */
package app.main

import androidx.compose.ui.platform.x_2
import app.prefs.SleepPreferences
import app.util3.AppUtils
import kotlinx.coroutines.launch
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R

class PermissionResultAction(private val activity: MainActivity) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            SleepPreferences.protect_permission_state_from = 1
            activity.navView?.setSelectedItemId(R.id.navigation_tracker)
            AppUtils.logCrash(activity, x_2.q("", ""))
            AppUtils.getOrCreateLifecycleScope(activity).launch { SleepErrorDialogCoroutine(activity).invoke() }
        }
    }
}
