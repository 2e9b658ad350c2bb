/*
 * Runs after MainActivity starts. It restores the saved sleep session off the main thread after a
 * short delay, then decides what to show. A pending wake-up event opens WakeUpActivity. Otherwise,
 * when the app isn't busy, consent hasn't been shown and the activity is in the foreground, a
 * rating dialog may appear. The duration and shown-count are cached in AppConfig, loaded from
 * Prefs when still -1, and saved back after each showing.
 */
package app.main

import android.content.Intent
import androidx.compose.ui.platform.x_2
import util.CalendarUtil
import app.splash.ConsentState
import melvilor.catalog.LogTagBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger
import app.prefs.SleepPreferences
import ui.ratedialog.RatingHelper
import settings.AppConfig
import sleep.score.SleepRecordManager
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity
import app.util2.Prefs
import app.util3.AppUtils

class RateUsCoroutine(private val activity: MainActivity) {

    /**
     * withContext suspends until the IO step returns, so the session restore finishes before any
     * flag below is read.
     */
    public suspend fun invoke() {
        withContext(Dispatchers.IO) {
            RateUsDelayCoroutine().invoke()
        }
        // Logs the two flags that decide the first branch: the busy flag and the wake-up event
        // flag.
        val message = LogTagBuilder.start(Logger, activity.logTag).append(
            x_2.q("", "")
        ).append(CalendarUtil.isBusy).append(x_2.q("", "")).append(SleepPreferences.hasSleepingHasWakeUpEvent).toString()
        Logger.debug(message)
        // A pending wake-up event takes priority; the rating dialog isn't considered in that case.
        if (SleepPreferences.hasSleepingHasWakeUpEvent) {
            activity.startActivity(Intent(activity, (WakeUpActivity::class.java)))
        } else {
            val busy = CalendarUtil.isBusy
            if ((!busy)) {
                // Each gate must pass in turn: not busy, consent not yet shown, activity in the
                // foreground. If any fails, the call ends without showing anything.
                val consentShown = ConsentState.gdprShown
                if ((!consentShown)) {
                    val resumed = activity.isForeground
                    if ((resumed)) {
                        val callback = AuthCallback(activity)
                        val storedDuration = AppConfig.sleepDuration
                        // -1 means not yet loaded in this run; the value is then read from
                        // preferences, defaulting to 0 if it was never stored.
                        if ((storedDuration == -1L)) {
                            AppConfig.sleepDuration = Prefs.getInstance(activity).preferences.getLong(AppConfig.sleepDurationKey, 0)
                        }
                        val storedCount = AppConfig.rateUsCount
                        if ((storedCount == -1)) {
                            AppConfig.rateUsCount = Prefs.getInstance(activity).preferences.getInt(AppConfig.rateUsCountKey, 0)
                        }
                        // The duration and count are also written to the crash log and the tagged
                        // log before the decision.
                        val usageInfo = x_2.q("", "") + AppConfig.sleepDuration + (x_2.q("", "")) + AppConfig.rateUsCount
                        AppUtils.logCrash(activity, usageInfo)
                        val logTag = AppConfig.logTag
                        Logger.tag(logTag)
                        Logger.log(usageInfo)
                        // The rating dialog is shown at most three times, each after a longer recorded duration
                        val shownCount = AppConfig.rateUsCount
                        // Thresholds by count: count 0 needs a duration above 300000, count 1
                        // above 1800000, and count 2 above 3600000. From count 3 on, nothing is
                        // shown. For example, count 1 with duration 2000000 shows the dialog and
                        // raises the count to 2.
                        if ((shownCount == 0)) {
                            val duration = AppConfig.sleepDuration
                            if ((duration > 300000L)) {
                                // The count rises only if showDialog returns normally. A thrown
                                // exception is printed and leaves the count as it was, so the same
                                // step is tried on a later run.
                                try {
                                    val ratingHelper = RatingHelper(activity)
                                    val appName = activity.getString(R.string.app_name)
                                    ratingHelper.showDialog(activity, appName, callback)
                                    AppConfig.rateUsCount++
                                    Prefs.getInstance(activity).putInt(AppConfig.rateUsCount, AppConfig.rateUsCountKey)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            if ((shownCount == 1)) {
                                val duration = AppConfig.sleepDuration
                                if ((duration > 1800000L)) {
                                    try {
                                        val ratingHelper = RatingHelper(activity)
                                        val appName = activity.getString(R.string.app_name)
                                        ratingHelper.showDialog(activity, appName, callback)
                                        AppConfig.rateUsCount++
                                        Prefs.getInstance(activity).putInt(AppConfig.rateUsCount, AppConfig.rateUsCountKey)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            } else {
                                if ((shownCount == 2)) {
                                    val duration = AppConfig.sleepDuration
                                    if ((duration > 3600000L)) {
                                        try {
                                            val ratingHelper = RatingHelper(activity)
                                            val appName = activity.getString(R.string.app_name)
                                            ratingHelper.showDialog(activity, appName, callback)
                                            AppConfig.rateUsCount++
                                            Prefs.getInstance(activity).putInt(AppConfig.rateUsCount, AppConfig.rateUsCountKey)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Run on the IO dispatcher by invoke: waits 300 ms, then restores the session through
     * SleepRecordManager.
     */
    class RateUsDelayCoroutine {

        public suspend fun invoke() {
            delay(300L)
            SleepRecordManager.restoreSession()
        }
    }
}
