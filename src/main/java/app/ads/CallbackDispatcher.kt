/*
 * Adapts one object to several callback interfaces and routes each call to the object held in
 * target: storage task completion, event notifications, LiveData observation and a task
 * continuation. For LiveData values, kind picks the branch: 3 ends a sleep session in
 * SleepActivity, 4 forwards the value to a lambda, 5 loads week data into WeekFragment, and any
 * other kind stores a record list on TrackerFragment. The continuation deletes the file of a
 * Crashlytics report once it is enqueued. No state is kept besides the two constructor values.
 */
package app.ads

import android.content.Intent
import android.util.Log

import androidx.compose.ui.platform.x_2
import androidx.lifecycle.Observer

import crashlytics.CrashlyticsReportWithSessionId

import events.EventSource

import app.history.TrackerFragment
import app.history.WeekFragment

import java.util.ArrayList
import java.util.LinkedHashMap

import logging.Logger

import app.prefs.SleepPreferences

import reporting.ReportLogger

import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import melvilor.sleeptracker.sleep.sleepmusic.tracker.service.SleepMonitorService
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.HistoryActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.WaveLineView

import storage.StorageTask
import storage.StorageTaskManager
import storage.TaskListenerImpl

import com.google.android.gms.tasks.Continuation
import tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Each callback casts target to the type it needs, so an instance must be built with the target
 * and kind that match the callback it is registered for, or the cast throws ClassCastException.
 */
class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : EventSource.Listener,
    Continuation<Any?, Boolean>,
    TaskListenerImpl.OnRaise<Any, StorageTask.ProvideError>,
    Observer<Any?> {

    /**
     * The task is unregistered from StorageTaskManager before the listener's onComplete runs;
     * target must be that StorageTask and listener an OnCompleteListener.
     */
    override fun raise(listener: Any, snapshot: StorageTask.ProvideError) {
        val task = target as StorageTask<StorageTask.ProvideError>
        StorageTaskManager.instance.unRegister(task)
        (listener as OnCompleteListener<StorageTask.ProvideError>).onComplete(task)
    }

    /**
     * Ignores the event payload and runs target as a no-argument lambda.
     */
    override fun onEvent(result: Any?) {
        (target as () -> Unit).invoke()
    }

    override fun onChanged(value: Any?) {
        val input = value
        when (kind) {
            3 -> {
                val mActivity = target as SleepActivity
                // A negative difference means the stored sleep start time lies in the future, and
                // the activity leaves through stopSleepAndExit(3) instead of the path below.
                if (System.currentTimeMillis() - SleepPreferences.sleeping_start_time < 0) {
                    mActivity.stopSleepAndExit(3)
                } else {
                    // MainActivity is started with an integer extra of 1 before this activity
                    // finishes.
                    val backgroundAlert: Intent = Intent()
                    backgroundAlert.setClass(mActivity, MainActivity::class.java)
                    backgroundAlert.putExtra(x_2.q("", ""), 1)
                    mActivity.startActivity(backgroundAlert)

                    val service: Intent = Intent(mActivity, SleepMonitorService::class.java)

                    mActivity.stopService(service)

                    // The waveform is stopped and marked hidden only when the view exists in the
                    // current layout.
                    if (mActivity.findViewById<WaveLineView>(R.id.voicLine) != null) {
                        mActivity.findViewById<WaveLineView?>(R.id.voicLine)?.stopDrawing()
                        mActivity.voiceLineVisible = false
                    }
                    if (mActivity.soundBinder != null) {
                        SoundService.SoundBinder.resetCounter()
                    }
                    mActivity.finish()
                }
            }

            4 -> {
                (target as (Any?) -> Unit).invoke(input)
            }

            5 -> {
                val weekFragment = target as WeekFragment
                // On an empty map the adapter is still refreshed, but no index is chosen and
                // nothing below runs.
                val map = input as LinkedHashMap<Long, ArrayList<UserDataSource>>
                Logger.log(x_2.q("", ""))
                val adapter = weekFragment.pagerAdapter
                adapter.weekDates = map
                adapter.notifyDataSetChanged()
                if (map.size > 0) {
                    val size = map.size
                    val missing = -1
                    // Defaults to the last week, e.g. 5 weeks give index 4.
                    var index = size - 1
                    // A pending jump to the week of HistoryActivity's historyId overrides the
                    // default; -1 keeps the last week, and the flag is cleared so later updates do
                    // not jump again.
                    if (weekFragment.jumpToSelected) {
                        val selected = weekFragment.findWeekIndex((weekFragment.activity as HistoryActivity).historyId)
                        if (selected != -1) {
                            index = selected
                        }
                        weekFragment.jumpToSelected = false
                    }
                    weekFragment.viewModel.loadMonthQuality(index)
                    if (!SleepPreferences.statistic_cache_state) {
                        weekFragment.updateNavButtons(index)
                    } else {
                        // A saved position is reused only if it lies in 0 until map.size, e.g.
                        // saved 2 with 3 weeks restores week 2 and returns, while saved 5 or null
                        // falls through to the chosen index.
                        val saved = weekFragment.savedPosition
                        if (saved == null || saved != -1) {
                            if ((weekFragment.savedPosition ?: -1) >= 0) {
                                // Restore the previously shown week if it still exists
                                if ((weekFragment.savedPosition ?: missing) < map.size) {
                                    weekFragment.updateNavButtons(weekFragment.savedPosition ?: index)
                                    return
                                }
                            }
                        }
                        weekFragment.updateNavButtons(index)
                    }
                }
            }

            else -> {
                val trackerFragment = target as TrackerFragment
                trackerFragment.recordList = input as ArrayList<UserDataSource>
            }
        }
    }

    /**
     * The result is read only after isSuccessful, since reading a failed task's result throws;
     * true is returned even when the report file cannot be deleted.
     */
    override fun then(task: Task<Any?>): Boolean {
        return if (task.isSuccessful) {
            val crashlyticsReport = task.result as CrashlyticsReportWithSessionId
            val logger = ReportLogger.shared
            logger.info("Crashlytics report successfully enqueued to DataTransport: " + crashlyticsReport.sessionId)
            val file = crashlyticsReport.reportFile
            if (file.delete()) {
                logger.info("Deleted report file: ${file.getPath()}")
            } else {
                logger.warn("Crashlytics could not delete report file: ${file.getPath()}", null)
            }
            true
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
            false
        }
    }
}
