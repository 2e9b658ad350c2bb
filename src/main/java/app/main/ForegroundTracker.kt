/*
 * Counts activities that have started but not yet stopped in application.sessionCount. When the
 * count falls to zero, the app has left the foreground, and that is logged through
 * AppUtils.logCrash with DateUtils.formatNow. application.sessionFlag is false after a
 * SleepActivity starts and true after it stops. Exceptions in either callback are caught and
 * logged with a null activity, never rethrown.
 */
package app.main

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.compose.ui.platform.x_2
import reminder.ReminderScheduler
import melvilor.sleeptracker.sleep.sleepmusic.BaseApplication
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import app.util2.DateUtils
import app.util3.AppUtils

/**
 * 前台-跟踪器
 */
class ForegroundTracker(val application: BaseApplication) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        try {
            // The count rises before the SleepActivity work. If cancelling the notification
            // throws, the decrement on stop still keeps the count balanced.
            ++application.sessionCount

            if (activity is SleepActivity) {
                ReminderScheduler.cancelNotification(application, 8721)
                application.sessionFlag = false
            }
        } catch (e: Exception) {
            AppUtils.logCrash(null, e.message)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        try {
            --application.sessionCount

            if (application.sessionCount == 0)
                AppUtils.logCrash(activity, x_2.q("", "") + DateUtils.formatNow())

            if (activity is SleepActivity)
                application.sessionFlag = true
        } catch (e: Exception) {
            AppUtils.logCrash(null, e.message)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
