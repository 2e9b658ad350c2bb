/*
 * Runs a sleep session in the background until stopped. onCreate starts the SleepRecorder on a
 * pooled executor and registers the shake sensor, a local broadcast receiver and a screen-state
 * receiver, then takes a partial wake lock. onStartCommand promotes the service to the foreground.
 * Local broadcasts drive the wake-up alarm: they start or stop playback on the shared
 * PlaybackHolder.controller and start a once-a-minute tick loop on a main-thread handler.
 * onDestroy undoes these steps. State is shared with the rest of the app through SleepPreferences
 * flags, the controller and the ShakeDetector singleton.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.service

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.SensorManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import androidx.compose.ui.platform.x_2
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bus.ErrorLogger
import constants.NotificationConstants
import app.util3.AppUtils
import app.cytetro.api.CommonUtils
import io.ExecutorRegistry
import io.PlaybackCallbacks
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import logging.Logger
import monitor.PlaybackHolder
import app.core.ShakeDetector
import app.core.SleepRecorder
import playback.LocalPreparedListener
import playback.RemotePreparedListener
import app.prefs.SleepPreferences
import screen.ScreenStateReceiver
import util.CalendarUtil
import app.util2.DownloadUtils
import app.util2.NotificationHelper
import app.util2.NotificationHelper2

/**
 * As a PlaybackCallbacks.Listener, the service registers itself in startPlayback, but only when
 * shake-to-snooze is on and a snooze time is set.
 */
class SleepMonitorService : Service(), PlaybackCallbacks.Listener {
    companion object {
        const val stateCode = 0
    }

    /**
     * Stays null until the first matching wake-up broadcast creates it on the main looper, so
     * every use checks it first.
     */
    var handler: Handler? = null
    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    lateinit var monitorTask: SleepRecorder
    override fun onCreate() {
        super.onCreate()
        monitorTask = SleepRecorder(this.applicationContext)
        registerLocalBroadcast()
        registerScreenReceiver()
        // Resets the wake-up flag at session start; the wake-up broadcast branch sets it back to
        // true.
        SleepPreferences.sleep_iswakeup_state = false
        val sleepShaker = ShakeDetector.getInstance(applicationContext)
        // Registered at UI rate here and unregistered in onDestroy.
        sleepShaker.sensorManager.registerListener(
            sleepShaker.shakeListener,
            sleepShaker.accelerometer,
            SensorManager.SENSOR_DELAY_UI
        )
        // paused works as a started flag: it is set before the recorder is submitted and cleared
        // in onDestroy, so a second onCreate with the flag still set does not submit the recorder
        // again.
        if (!monitorTask.paused) {
            monitorTask.paused = true
            // The result is not kept here; onDestroy fetches it again through the same call to
            // release it.
            monitorTask.getAudioRecord()
            try {
                // The recorder runs on a shared pool kept under a fixed key
                val queueSize = (1 * 1.5).toInt()
                val executors = ExecutorRegistry.executors
                // The pool is looked up by key in ExecutorRegistry and created only once, then
                // reused by later service instances. With core 1, max 2 and a queue of 1, the
                // first task runs, the second waits, a third starts a second thread, and a fourth
                // is rejected, and the catch below logs that rejection. Idle threads, core
                // included, end after 1 second.
                var executor = executors["SleepMonitorService_ThreadPool"]
                if (executor == null) {
                    executor = ThreadPoolExecutor(
                        1, 2, 1L, TimeUnit.SECONDS,
                        LinkedBlockingQueue<Runnable>(queueSize)
                    )
                    executor.allowCoreThreadTimeOut(true)
                    executors["SleepMonitorService_ThreadPool"] = executor
                }
                executor.execute(monitorTask)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Logging and the wake lock share one try, so a failure while writing the log also skips
        // acquiring the lock.
        try {
            AppUtils.writeLogFile(
                this, "start sleeptime " +
                        "========" + "sectionid" + SleepPreferences.section_start_id,
                "/crash.log"
            )
            val pm = getSystemService(POWER_SERVICE) as PowerManager
            // The partial lock keeps the CPU running with the screen off. It is taken without a
            // timeout and released only in onDestroy.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, javaClass.name).apply {
                acquire()
            }
        } catch (throwable: Throwable) {
            AppUtils.writeLogFile(
                this,
                "service init error ========" + throwable.stackTrace.toString() + "sectionid" + SleepPreferences.section_start_id,
                "/crash.log"
            )
        }
    }


    var wakeLock: PowerManager.WakeLock? = null
    override fun onDestroy() {
        super.onDestroy()
        SleepPreferences.sleep_current_state = false
        ErrorLogger.BusHelper.getInstance().notifyMainThread("SLEEP_PUSH_RESET_NOTIFY")
        monitorTask.paused = false
        val sleepShaker = ShakeDetector.getInstance(applicationContext)
        sleepShaker.sensorManager.unregisterListener(sleepShaker.shakeListener)
        // The controller is unbound here, then stopped and released on a separate thread.
        PlaybackHolder.controller.unbind(this)
        PlayerReleaseThread().start()
        unregisterActionReceiver()
        // Removes any pending minute tick so the loop ends with the service.
        clearRepeatedAlarmCheck()
        stopForeground(true)
        val mNotificationManager = NotificationHelper2.getNotificationManager(this)
        if (mNotificationManager != null) {
            // stopForeground(true) removes the foreground notification; id 10 is a separate
            // notification cancelled by hand.
            mNotificationManager.cancel(10)
        }
        try {
            Logger.tag("volume")
            Logger.d("ondestory")
            // These steps share one try: if any of them throws, the later wake-lock release and
            // screen-receiver unregister are skipped and only the error is logged.
            monitorTask.getAudioRecord().release()
            AppUtils.writeLogFile(
                this,
                "service end sleeptime ========" + SleepPreferences.section_start_id,
                "/crash.log"
            )
            if (wakeLock != null) {
                wakeLock?.release()
                wakeLock = null
            }
            val sScreenStateReceiver = screenStateReceiver
            if (sScreenStateReceiver != null) {
                unregisterReceiver(sScreenStateReceiver)
            }

        } catch (e: Exception) {
            AppUtils.writeLogFile(
                this, "service destory error ========" + e.stackTrace.toString() + "sectionid" + SleepPreferences.section_start_id,
                "/crash.log"
            )
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The notification is rebuilt on every start command. A failure from startForeground is
        // swallowed, and the return value is Service's default.
        val notification: Notification = NotificationHelper.createNotification(this)
        try {
            startForeground(1, notification)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        AppUtils.writeLogFile(
            this, "service onStartCommand ======== " + "sectionid" + SleepPreferences.section_start_id,
            "/crash.log"
        )

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Each run plays the alarm if wakeUpBackgroundPlayTime is set and already reached, broadcasts
     * a local tick, then reposts itself 60 seconds later while the handler exists.
     */
    inner class TimeTickTask : Runnable {
        override fun run() {
            SleepPreferences.run {
                val playTime = wakeUpBackgroundPlayTime
                if (playTime != 0L) {
                    val nowCal = Calendar.getInstance()
                    // Truncates to the minute. With playTime at 07:00:00.000, a tick at 07:00:12
                    // becomes 07:00:00, which is not less than playTime, so playback starts.
                    nowCal[Calendar.MILLISECOND] = 0
                    nowCal[Calendar.SECOND] = 0
                    val now = nowCal.timeInMillis
                    if (now >= playTime) {
                        startPlayback()
                    }
                }
                // LOCAL_ACTION_TIME_TICK is one of the actions registered in
                // registerLocalBroadcast, so ActionReceiver also receives this tick.
                LocalBroadcastManager.getInstance(this@SleepMonitorService).sendBroadcast(
                    Intent(
                        "LOCAL_ACTION_TIME_TICK"
                    )
                )
                if (handler != null) {
                    handler!!.postDelayed(this@TimeTickTask, 60 * 1000L)
                }
            }
        }
    }

    /**
     * One shared instance, so removeCallbacks(tickRunnable) in clearRepeatedAlarmCheck removes
     * exactly what was posted.
     */
    val tickRunnable = TimeTickTask()
    private fun registerLocalBroadcast() {
        actionReceiver = ActionReceiver()
        val filter = IntentFilter().apply {
            addAction("WAKE_UP_ACTION_PLAY")
            addAction("WAKE_UP_ACTION_STOP")
            addAction("LOCAL_ACTION_TIME_TICK")
        }
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
        // reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver!!, filter)
    }

    var actionReceiver: BroadcastReceiver? = null

    inner class ActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Branches are compared in order and the first equal value wins; with no else branch,
            // unmatched actions are ignored.
            when (intent.action) {
                x_2.q("", "") -> {
                    //打开channel，提示唤醒并且播放音乐。
                    NotificationHelper2.showWakeUpNotification(context)
                    SleepPreferences.run {
                        wake_up_background_back_isjump = true
                        startPlayback()
                        if (handler == null) {
                            handler = Handler(Looper.getMainLooper())
                        }
                        val nowCal = Calendar.getInstance()
                        nowCal.timeInMillis = System.currentTimeMillis()
                        // Aligns the first tick to the next minute boundary: at 06:59:45 the delay
                        // is (60 - 45) * 1000 = 15000 ms, and at second 0 it is a full 60000 ms.
                        val delay = (60 - nowCal[Calendar.SECOND]) * 1000L
                        handler!!.postDelayed(tickRunnable, delay)
                        sleep_iswakeup_state = true
                        hasSleepingHasWakeUpEvent = true
                    }

                }

                x_2.q("", "") -> {
                    // Stops first, then unbinds the service from the controller.
                    PlaybackHolder.controller.stop()
                    PlaybackHolder.controller.unbind(this@SleepMonitorService)
                }

                x_2.q("", "") -> {
                    startPlayback()
                }
            }
        }
    }

    var screenStateReceiver: ScreenStateReceiver? = null
    /**
     * Unlike the action receiver, this one is registered with the context for system screen
     * broadcasts; ACTION_USER_UNLOCKED is added only on API 24 and above.
     */
    private fun registerScreenReceiver() {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_USER_PRESENT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addAction(Intent.ACTION_USER_UNLOCKED)
            }
        }
        screenStateReceiver = ScreenStateReceiver()
        registerReceiver(screenStateReceiver, filter)
    }


    private fun unregisterActionReceiver() {
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver!!)
            // Setting the field to null makes a second call do nothing.
            actionReceiver = null
        }
    }

    private fun clearRepeatedAlarmCheck() {
        if (handler != null) {
            handler!!.removeCallbacks(tickRunnable)
        }
    }

    /**
     * Resets and rebinds the shared controller and routes it to the alarm stream. It then picks a
     * source: either the bundled track copied from assets, or a downloaded file copied into
     * cacheDir. It sets the volume, starts asynchronous preparation, whose prepared listener
     * receives the callback, and finally wires up shake-to-snooze.
     */
    fun startPlayback() {
        val controller = PlaybackHolder.controller
        controller.reset()// 重新reset
        controller.bind(this)// 重新bind
        try {
            // Sets the legacy STREAM_ALARM stream type, so playback follows the alarm volume. Any
            // failure is ignored and setup continues.
            val attributes = AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_ALARM)
                .build()
            controller.player?.setAudioAttributes(attributes)
        } catch (e: Throwable) {
        }


        val musicName = SleepPreferences.wake_up_mp3_name
        if (NotificationConstants.localMusicKey == musicName) {
            val lcp = LocalPreparedListener()
            controller.player?.setOnPreparedListener(
                lcp
            )
            try {
                val file = File(cacheDir, musicName)

                // The asset is copied only when the cached file is missing or empty, since
                // length() is 0 for a missing file. The asset name is the part of musicName before
                // the separator. If the separator is absent, indexOf returns -1, substring throws,
                // and the catch ends the setup for this source.
                if (file.length() <= 0) {
                    CommonUtils.copyStreamToFile(
                        file,
                        assets.open(musicName.substring(0, musicName.indexOf(x_2.q("", ""))))
                    )
                }
                Logger.d(
                    x_2.q("", "") + file.length() + x_2.q("", "") +
                            musicName.substring(0, musicName.indexOf(x_2.q("", "")))
                )
                controller.player?.setDataSource(FileInputStream(file).fd)
            } catch (e: Exception) {
                e.stackTrace
            }
            controller.run {
                // The stored value is scaled by 0.01, so a setting of 80 gives 0.8f.
                controller.setVolume(SleepPreferences.seekbar_wake_volume_value * 0.01f)
                try {
                    if (player != null) {
                        player!!.prepareAsync()
                    }
                } catch (t: Throwable) {
                    t.message
                }
                Logger.tag("sounderror")
                Logger.d("local music")
            }

        } else {
            // A downloaded track is used only if DownloadUtils reports the file exists; otherwise
            // only the log lines below run.
            if (DownloadUtils.fileExists(musicName)) {
                val lcp = RemotePreparedListener()
                controller.player?.setOnPreparedListener(
                    lcp
                )
                val fileName = SleepPreferences.wake_up_mp3_name
                val fileTmp = File(cacheDir, fileName)
                // Unlike the local branch, this copies into the cache on every call. Opening the
                // source file sits outside the try, so an exception there propagates out of
                // startPlayback.
                val inputStream: InputStream =
                    FileInputStream(CalendarUtil.getFile(fileName))
                CommonUtils.copyStreamToFile(fileTmp, inputStream)
                try {
                    controller.player?.setDataSource(fileTmp.absolutePath)
                    controller.currentFileName = fileName
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                controller.run {
                    controller.setVolume(SleepPreferences.seekbar_wake_volume_value * 0.01f)
                    try {
                        if (player != null) {
                            player!!.prepareAsync()
                        }
                    } catch (t: Throwable) {
                        t.message
                    }
                    Logger.tag("sounderror")
                    Logger.d("reomte music")
                }
            }
            Logger.tag("sounderror")
            Logger.d("reomte music not download")
        }

        // Shake-to-snooze is wired only when the option is on and snooze_sleep_time is positive:
        // the detector gets the lazily provided listener and this service becomes
        // PlaybackCallbacks.listener.
        SleepPreferences.let {
            if (it.shake_phone_insnooze) {
                if (it.snooze_sleep_time > 0) {
                    ShakeDetector.getInstance(this).apply {
                        externalListener = PlaybackCallbacks.lazyProvider.value
                    }
                    PlaybackCallbacks.listener = this
                }
            }
        }
    }

    /**
     * Stops and releases the shared player off the calling thread, then sets controller.player to
     * null.
     */
    class PlayerReleaseThread : Thread() {
        override fun run() {
            super.run()
            val controller = PlaybackHolder.controller
            controller.stopPlayback()
            // Release failures are ignored; the player reference is dropped either way
            try {
                controller.player?.release()
            } catch (t: Throwable) {
            }
            controller.player = null
        }
    }
}
