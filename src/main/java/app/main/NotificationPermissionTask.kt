/*
 * Requests a runtime permission on API 33 and above unless it is already granted, then marks the
 * activity as initialized.
 */
package app.main

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.ui.platform.x_2
import compat.ColorCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.google.android.gms.ads.AdActivity
import kotlinx.coroutines.delay
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

class NotificationPermissionTask(private val activity: MainActivity) {
    suspend fun run() {
        // After a one-second wait, the task returns early if an AdMob ad activity is in the stack.
        // In that case initialized is left unchanged.
        delay(1000)
        if (ActivityUtils.isActivityExistsInStack(AdActivity::class.java)) return
        if (Build.VERSION.SDK_INT >= 33) {
            // utilcodex: ask for the permission unless it is already granted
            if (!PermissionUtils.isGranted(x_2.q("", ""))) {
                PermissionUtils.permission(x_2.q("", "")).request()
            }
        }
        activity.initialized = true
    }
}
