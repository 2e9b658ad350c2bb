package monitor

import android.app.Activity
import android.content.Intent
import melvilor.sleeptracker.sleep.sleepmusic.setting.PermissionsSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity

/** "Learn more" on the night screen's permission tip: opens the permission settings. */
class PermissionTipCallback(private val activity: SleepActivity) : (Activity) -> Unit {
    override fun invoke(from: Activity) {
        activity.startActivity(Intent(from, PermissionsSettingActivity::class.java))
    }
}
