package tasks

import android.content.Intent
import android.os.Process
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity

/**
 * Runs a second after all data was deleted (kind 2): the progress dialog closes and the app starts
 * again from its launcher screen in a new task, as on a first start: this process ends, so nothing
 * it still holds (open database, cached preferences) outlives the deleted files.
 */
class ClearDataRunnable(
    private val kind: Int,
    private val target: Any,
    private val activity: GeneralSettingActivity
) : Runnable {
    override fun run() {
        if (kind != 2) return
        activity.dismissProgressDialog()
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(launch)
        }
        activity.finishAffinity()
        Process.killProcess(Process.myPid())
    }
}
