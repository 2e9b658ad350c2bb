/*
 * Adapts one object to several callback interfaces and routes each call to the object held in
 * target. It unregisters cancelled storage tasks, records expired events from a cursor into an
 * event store, adds an installation token header to an HTTP connection, shows a wallpaper on
 * WakeUpActivity, and reacts to LiveData values. For LiveData, kind picks the branch: 4 sets up
 * the sound timer on SleepActivity, 5 starts the sleep monitor from SleepLoadingActivity, 6 posts
 * records to WeekFragment's view model, and any other kind fills TrackerFragment with real or
 * sample records.
 */
package app.ads

import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.b_2
import androidx.compose.ui.platform.x_2
import androidx.lifecycle.Observer

import io.AutoScrollTask

import util.CalendarUtil

import app.util.CommonUtils
import common.DateText

import events.EventSource

import app.history.TrackerFragment
import app.history.WeekFragment

import installations.InstallationTokenResult

import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logger

import music.Playlist

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore

import app.prefs.SleepPreferences

import record.SampleRecords
import sleep.score.SleepRecordManager

import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepLoadingActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import melvilor.sleeptracker.sleep.sleepmusic.tracker.service.SleepMonitorService
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity

import storage.StorageTask
import storage.StorageTaskManager
import storage.TaskListenerImpl

import tasks.OnCanceledListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import time.TimeUtils

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

import app.util3.AppUtils

import wallpaper.WallpaperListener

/**
 * Each callback casts target to the type it needs, so target and kind must match the role this
 * instance is registered for, or the cast throws ClassCastException.
 */
class ScreenCallback(
    val target: Any,
    val kind: Int,

    ) :
    EventSource.Listener,
    SQLiteEventStore.Function<Cursor, Any?>,
    SuccessContinuation<InstallationTokenResult, Any?>,
    TaskListenerImpl.OnRaise<Any, StorageTask.ProvideError>,
    Observer<Any?>,
    WallpaperListener {

    /**
     * The task is unregistered from StorageTaskManager before onCanceled runs, so the cancel
     * handler sees the task already removed.
     */
    override fun raise(listener: Any, snapshot: StorageTask.ProvideError) {
        val task = target as StorageTask<*>
        StorageTaskManager.instance.unRegister(task)
        (listener as OnCanceledListener).onCanceled()
    }

    /**
     * Reads every cursor row as a count in column 0 and a log source in column 1, recording each
     * as dropped for MESSAGE_TOO_OLD; an empty cursor records nothing, and the function always
     * returns null.
     */
    override fun apply(input: Cursor): Any? {
        val store = target as SQLiteEventStore
        while (input.moveToNext()) {
            val count = input.getInt(0)
            val logSource = input.getString(1)
            store.recordLogEventDropped(count.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    /**
     * Ignores the event payload and runs target as a no-argument lambda.
     */
    override fun onEvent(result: Any?) {
        (target as () -> Unit).invoke()
    }

    /**
     * The drawable is shown with a MATRIX scale type, and an AutoScrollTask for the same view is
     * posted to its queue so it runs on the UI thread after the image is set.
     */
    override fun loadWallpaper(drawable: Drawable) {
        val activity = target as WakeUpActivity
        activity.findViewById<ImageView>(R.id.iv_wake_animation_bg).setScaleType(ImageView.ScaleType.MATRIX)
        activity.findViewById<ImageView>(R.id.iv_wake_animation_bg).setImageDrawable(drawable)
        val view = activity.findViewById<ImageView>(R.id.iv_wake_animation_bg)
        view.post(AutoScrollTask(view))
    }

    /**
     * Writes the token into the request header and returns an already completed task holding null,
     * so a chain waiting on this step continues at once.
     */
    override fun then(result: InstallationTokenResult): Task<Any?> {
        val httpURLConnection: URLConnection = (target as HttpURLConnection)
        httpURLConnection.setRequestProperty("X-Goog-Firebase-Installations-Auth", result.token)
        return Tasks.forResult(null)
    }

    override fun onChanged(value: Any?) {
        val input = value
        when (kind) {
            4 -> {
                val mSleepActivity = (target as SleepActivity)
                val playlist = (input as Playlist?)
                var visibility = View.VISIBLE
                Logger.log(x_2.q("", "") + playlist);
                if (playlist != null) {
                    Logger.log(x_2.q("", "") + mSleepActivity.soundBinder);
                    val soundBinder = mSleepActivity.soundBinder;
                    if (soundBinder != null) {
                        Logger.log(x_2.q("", "") + soundBinder.isPlaying());
                        // timerState becomes 1 when a binder is present and is raised to 3 only if
                        // nothing is playing yet.
                        mSleepActivity.timerState = 1
                        if (!soundBinder.isPlaying()) {
                            // If the binder already has a playlist, only the remaining seconds are
                            // shown; otherwise the new playlist is set and the timer started.
                            if (soundBinder.getCurrentPlaylist() != null) {
                                mSleepActivity.setTimerText(soundBinder.service.remainingSeconds);
                            } else {
                                soundBinder.setPlaylist(playlist);
                                // startTimer receives the preference times 60, e.g. 30 becomes
                                // 1800.
                                soundBinder.startTimer(SleepPreferences.play_sound__duration * 60);
                                Logger.log(x_2.q("", ""));
                            }
                            mSleepActivity.timerState = 3
                        }
                        mSleepActivity.bindMusic(playlist);
                        val linearLayout = mSleepActivity.findViewById<LinearLayout>(R.id.ll_player_timer);
                        // The timer row stays visible only while remainingSeconds is nonzero and
                        // enabled is not false; either condition failing hides it.
                        if (soundBinder.service.remainingSeconds != 0) {
                            if (mSleepActivity.enabled == false) {
                                visibility = View.GONE;
                            }
                        } else {
                            visibility = View.GONE
                        }
                        linearLayout.setVisibility(visibility);
                    }
                } else {
                    // A null playlist shows the off label and hides the timer row.
                    mSleepActivity.findViewById<TextView>(R.id.tv_music_name).setText(mSleepActivity.getString(R.string.off));
                    mSleepActivity.findViewById<LinearLayout>(R.id.ll_player_timer).setVisibility(View.GONE);
                    Logger.log(x_2.q("", ""));
                }
            }

            5 -> {
                val mSleepLoadingActivity = (target as SleepLoadingActivity)
                val num = (input as Int)
                Logger.log(x_2.q("", "") + SleepPreferences.section_start_id + x_2.q("", "") + num);
                // A value of -1 starts a new sleep session at the current time before the monitor
                // service is launched.
                if (num == -1) {
                    SleepRecordManager.startSleepSession(CalendarUtil.now());
                    Logger.log(x_2.q("", "") + SleepPreferences.section_start_id);
                }
                try {
                    // From Android O onward a service started in the background must go through
                    // startForegroundService; older versions use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mSleepLoadingActivity.startForegroundService(Intent(mSleepLoadingActivity, SleepMonitorService::class.java))
                    } else {
                        mSleepLoadingActivity.startService(Intent(mSleepLoadingActivity, SleepMonitorService::class.java))
                    }
                } catch (e: Exception) {
                    // A failure to start the service is logged as a crash report with its stack
                    // trace and not rethrown, so the two preferences below are reset either way.
                    AppUtils.logCrash(mSleepLoadingActivity, x_2.q("", "") + CommonUtils.stackTraceToString(e))
                }
                SleepPreferences.micophone_state = false
                SleepPreferences.wake_up_background_back_isjump = false;
            }

            6 -> {
                val weekFragment = (target as WeekFragment)
                val list = (input as List<UserDataSource>)
                Logger.log(x_2.q("", ""))
                // postValue hands the list to the main thread, which is what allows calling it
                // from the IO coroutine.
                AppUtils.getOrCreateLifecycleScope(weekFragment).launch(Dispatchers.IO) {
                    weekFragment.viewModel.sleepRecords.postValue(list)
                }
            }

            else -> {
                val trackerFragment = (target as TrackerFragment)
                val list = (input as List<UserDataSource>?)
                // A null list changes nothing; a non-empty list turns off sample mode and labels
                // the month with the last record's date without the year.
                if (list != null) {
                    if (list.size > 0) {
                        Logger.logInfo(
                            TextBuilders.begin("", "", Logger)
                                .append(x_2.q("", "")).append(list.size)
                                .toString()
                        )
                        trackerFragment.sampleAdapter.isPlaying = false
                        trackerFragment.showDataList(list, false)
                        Logger.logWarning(x_2.q("", ""))
                        Logger.logInfo(x_2.q("", "") + list.size)
                        val view = trackerFragment.requireView().findViewById<TextView>(R.id.tv_jounral_Month)
                        val source = list.lastOrNull()
                        view.setText(
                            if (source != null) DateText.formatDate(source.section_date, showYear = false)
                            else x_2.q("", "")
                        )
                    } else {
                        // No real records: show the sample records dated up to today
                        trackerFragment.sampleAdapter.isPlaying = true
                        val instance = Calendar.getInstance()
                        val records = SampleRecords.records
                        val source = records.lastOrNull()
                        if (source != null) {
                            Logger.log(x_2.q("", "") + TimeUtils.format(x_2.q("", ""), source.section_date))
                            // When the last sample is not dated today, its year, month and day are
                            // replaced by today's while its time of day stays; its end date is set
                            // 34620000 ms after the new start.
                            if (TimeUtils.dayKey(source.section_date) != TimeUtils.dayKey(System.currentTimeMillis())) {
                                instance.timeInMillis = source.section_date
                                instance.set(Calendar.YEAR, TimeUtils.year(System.currentTimeMillis()))
                                // One is subtracted because Calendar.MONTH counts from zero.
                                instance.set(Calendar.MONTH, TimeUtils.month(System.currentTimeMillis()) - 1)
                                instance.set(Calendar.DAY_OF_MONTH, TimeUtils.dayOfMonth(System.currentTimeMillis()))
                                source.section_date = instance.timeInMillis
                                source.section_end_date = source.section_date + 34620000
                                Logger.log(x_2.q("", "") + TimeUtils.format(x_2.q("", ""), source.section_date))
                            }
                        }
                        // If the last sample was already dated today, instance still holds the
                        // current time, so the earlier samples are counted back from now rather
                        // than from that record.
                        if (records.size > 2) {
                            // Each earlier sample record falls one day before the next
                            for (index in records.size - 2 downTo 0) {
                                // Each step subtracts 86400000 ms, e.g. with 4 records, indices 2,
                                // 1 and 0 become one, two and three days before the last.
                                instance.timeInMillis = instance.timeInMillis - 86400000
                                (SampleRecords.records[index] as UserDataSource).section_date = instance.timeInMillis
                            }
                        }
                        // The true flag marks the list as sample data when it is shown.
                        trackerFragment.showDataList(SampleRecords.records, true)
                        Logger.log(x_2.q("", ""))
                        // A runnable built from the fragment is posted on the main looper to run
                        // after 1000 ms.
                        Handler(Looper.getMainLooper()).postDelayed(b_2(trackerFragment, 4), 1000L)
                    }
                }
            }
        }
    }
}
