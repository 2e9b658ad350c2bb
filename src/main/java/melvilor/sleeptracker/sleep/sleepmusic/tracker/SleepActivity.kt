/*
 * Runs the screen shown during an active sleep session. It starts the sleep monitor through
 * SleepSoundModel when SleepMonitorService is not running, animates a wave line from decibel
 * events, and mirrors the bound SoundService binder's playlist, play state and countdown. Input
 * arrives through several paths: onEvent string keys, EventBus messages (IntHolder, StatusCode),
 * the SleepReceiver broadcast receiver, and LiveData and Flow observers set up in initListeners.
 * Setup runs in a fixed order: initState refreshes the mic and alarm text, then init builds and
 * registers the receiver; onLayoutFinished registers EventBus. onDestroy undoes both
 * registrations, so init and onLayoutFinished must both have run before the activity is destroyed.
 * View lookups all go through findViewCached.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker

import android.animation.ValueAnimator
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.Html
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.q_2
import androidx.compose.ui.platform.x_2
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewModelScope

import alarm.AlarmRinger

import ui.base.BaseActivity

import click.ClickUtils

import com.bumptech.glide.Glide
import com.cytevex.widget.CircleImageView

import database.DbManager

import app.debug.compose.DebugClickDispatcher as DecibelClickListener

import app.dialog.LowBatteryTipDialog as LowBatteryDialog

import app.model2.IntHolder
import app.model2.StatusCode

import ext.homeTimeFormat
import ext.isServiceRunning
import ext.showText

import helpers.isWakeUpScreenShown

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ktx.getOrCreateLifecycleScope
import ktx.setStatusBarLightMode

import app.bedtime.ClickRouterSecondary as AlarmClickListener
import app.bedtime.ActionClickListener as DarkenClickListener
import app.bedtime.ClickRouterAlt as MusicIconClickListener
import app.bedtime.ClickRouter as SoundPanelClickListener
import app.bedtime.ClickHandler as TimerClickListener

import locale.LocaleHolder

import logging.Logger

import monitor.FinishClickListener
import monitor.MicState
import monitor.MicStateRunnable
import monitor.PermissionTipCallback
import monitor.WaveAnimationUpdater

import music.SoundItem

import observers.LastSleepStatusObserver
import app.ads.CallbackDispatcher as MonitorStateObserver
import app.ads.ScreenCallback as SleepRecordObserver

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.custom.ButtonClickListener as PermissionTipClickListener

import prefs.AppPrefs

import report.Reporter

import security.SignatureChecker

import melvilor.sleeptracker.sleep.sleepmusic.BaseApplication
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSampleDataDao
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService
import melvilor.sleeptracker.sleep.sleepmusic.tracker.dialog.SleepPermissionTipPop
import melvilor.sleeptracker.sleep.sleepmusic.tracker.service.SleepMonitorService
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.WaveLineView
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity
import melvilor.sleeptracker.sleep.sleepmusic.view.roundview.DJRoundConstraintLayout
import melvilor.sleeptracker.sleep.sleepmusic.view.roundview.DJRoundTextView

import startup.ActivityInit

import timer.SoundTimer

import units.dpToPx

import utils.MicChecker
import app.util2.PermissionSettings
import app.util2.SleepTimeUtils
import utils.TimeFormatUtils

import app.statistics.SleepSoundModel

/**
 * 睡眠活动
 */
class SleepActivity : BaseActivity(), View.OnClickListener {

    /**
     * onEvent reads this together with the service's own playing flag before pausing; this class
     * only reads it.
     */
    var isPlaying = false;
    /**
     * This is true between onStart and onStop. The alarm event reads it to decide whether to
     * finish and open WakeUpActivity.
     */
    private var isInForeground = false
    var timerMinutes: Int = 0
    /**
     * init sets this to true when it starts the wave line, and stopSleepAndExit sets it back to
     * false. onResume restarts the wave animation only while it is true.
     */
    var voiceLineVisible = false
    var isMicOn = false
    val enabled = true;
    /**
     * This holds the last MicChecker result stored by updateMicState. onLayoutFinished passes it
     * to postMicState when the microphone is not OPEN.
     */
    var micStatus = MicState.OPEN
    /**
     * This is filled only by onRestoreInstanceState. syncPlayback falls back to it when the
     * service has no current playlist.
     */
    var musicItem: SoundItem? = null
    /**
     * Both this and intentFilter are created and registered in init. The receiver is unregistered
     * in onDestroy, which touches this lateinit field and so needs init to have run.
     */
    lateinit var receiver: SleepReceiver
    lateinit var intentFilter: IntentFilter
    /**
     * This tag is passed to Logger.tag just before the alarm, restart and playback-status log
     * lines.
     */
    private val warningTag = x_2.q("", "")
    /**
     * This is set to true only when onCreate shows the low-battery dialog.
     */
    var wasLowBatteryShown = false
    /**
     * This starts at 2 and becomes 3 when the timer-finished event arrives. It is saved and
     * restored through KEY_TIMER_STATE so it survives activity recreation.
     */
    var timerState: Int = 2

    /**
     * initState sets this to the light-rain default. onRestoreInstanceState replaces it with the
     * saved title and writes it back into tv_music_name.
     */
    var soundName: String = "";
    /** The keyguard lock the wake-up alarm disables; enabled again when this screen goes. */
    private var keyguardLock: KeyguardManager.KeyguardLock? = null

    /**
     * This maps view ids to views found by findViewCached. The entries stay valid because the
     * layout is set once for the activity's lifetime.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    private val viewModel: SleepSoundModel by viewModels()

    /**
     * The animator is built lazily with the wave listener and updater attached. onResume cancels
     * it before restarting the wave line so that two animations do not run at once.
     */
    val animator: ValueAnimator by lazy {
        ValueAnimator().apply {
            addListener(WaveAnimatorListener(this@SleepActivity))
            addUpdateListener(WaveAnimationUpdater(this@SleepActivity)) // 声音动画效果
        }
    }

    /**
     * The dialog is created on first use, which happens only when onCreate detects low battery.
     */
    val batteryDialog: LowBatteryDialog by lazy {
        LowBatteryDialog(this@SleepActivity, LowBatteryDialogListener(this@SleepActivity))
    }

    /**
     * onLayoutFinished shows this anchored to iv_permission_tip. init wires its onActivityAction
     * callback.
     */
    val permissionTipPop: SleepPermissionTipPop by lazy { SleepPermissionTipPop(this@SleepActivity) }

    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * This Runnable is built from q_2 with this activity and the value 4. scheduleDarken posts it
     * on mainHandler after delayMillis.
     */
    val hideDarkenTask: Runnable by lazy { q_2(this@SleepActivity, 4) }
    /**
     * The delay is 10000 ms, so the darken task runs 10 seconds after the last scheduleDarken
     * call.
     */
    private val delayMillis: Long = 10000

    companion object {
        /**
         * onCreate increments this and onDestroy decrements it, so it counts the live
         * SleepActivity instances.
         */
        var instanceCount: Int = 0
        val KEY_SOUND_NAME = x_2.q("", "")
        val KEY_TIMER_STATE = x_2.q("", "")
        /**
         * This string serves as an onEvent key for microphone mute changes and also appears in the
         * getRequiredPermissions array.
         */
        val EVENT_MIC_SWITCH = x_2.q("", "")
        val KEY_MUSIC_ITEM = x_2.q("", "")
    }

    /**
     * This only applies in screen mode 1. It hides the darken overlay and makes it fully
     * transparent. Removing the pending task before posting again restarts the 10-second
     * countdown, so repeated calls from onResume never queue several tasks.
     */
    fun scheduleDarken() {
        if (AppPrefs.userSelectScreenMode == 1) { // 设置变暗阅读模式
            (findViewCached(R.id.rl_screen_darken) as RelativeLayout).visibility = View.GONE
            (findViewCached(R.id.rl_screen_darken) as RelativeLayout).alpha = 0f
            mainHandler.removeCallbacks(hideDarkenTask)
            mainHandler.postDelayed(hideDarkenTask, delayMillis)
        }
    }

    /**
     * The timer box width is set to a fixed dp padding plus the measured width of a fixed sample
     * string. The true branch uses 41 dp and the false branch uses 45 dp. onEvent passes true when
     * the formatted countdown is longer than 5 characters.
     */
    fun setTimerWidth(b: Boolean) {

        val mParams1: ViewGroup.LayoutParams =
            (findViewCached(R.id.ll_player_timer) as LinearLayout).getLayoutParams()
        if (b) {
            val dimensionPixelSize: Int = dpToPx(this, 41f)
            mParams1.width = (dimensionPixelSize + (findViewCached(R.id.tv_player_timer) as AppCompatTextView).paint.measureText(
                x_2.q("", "")
            )).toInt()
        } else {
            val dimensionPixelSize: Int = dpToPx(this, 45F)
            mParams1.width = (dimensionPixelSize + (findViewCached(R.id.tv_player_timer) as AppCompatTextView).paint.measureText(
                x_2.q("", "")
            )).toInt()
        }
    }

    /**
     * A cache miss calls findViewById and stores the result only when it is non-null. An id that
     * is missing from the layout is looked up again on every call and keeps returning null.
     */
    fun findViewCached(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * This re-checks the microphone and sets the state icon by enum ordinal. It also stores a code
     * in AppPrefs.micphoneEnmuType: ordinal 0 gives 3, 1 gives 1, 2 gives 2, and 3 gives 0. The
     * info icon and decibel text are first made visible, then ordinal 0 hides the info icon and
     * ordinal 3 hides the decibel text and unit.
     */
    fun updateMicState() {
        micStatus = MicChecker.check(this)
        Logger.d(x_2.q("", "") + micStatus)
        (findViewCached(R.id.microphone_about) as? AppCompatImageView)?.visibility = View.VISIBLE
        (findViewCached(R.id.tv_current_db) as? AppCompatTextView)?.visibility = View.VISIBLE
        (findViewCached(R.id.db_unit) as? AppCompatTextView)?.visibility = View.VISIBLE
        when (micStatus.ordinal) {
            0 -> {
                (findViewCached(R.id.microphone_state) as? AppCompatImageView)?.setBackgroundResource(R.drawable.icon_open)
                (findViewCached(R.id.microphone_about) as? AppCompatImageView)?.visibility = View.GONE
                AppPrefs.micphoneEnmuType = 3
            }

            1 -> {
                (findViewCached(R.id.microphone_state) as? AppCompatImageView)?.setBackgroundResource(R.drawable.icon_fail)
                AppPrefs.micphoneEnmuType = 1
            }

            2 -> {
                (findViewCached(R.id.microphone_state) as? AppCompatImageView)?.setBackgroundResource(R.drawable.icon_warning)
                AppPrefs.micphoneEnmuType = 2
            }

            3 -> {
                (findViewCached(R.id.microphone_state) as? AppCompatImageView)?.setBackgroundResource(R.drawable.icon_close)
                (findViewCached(R.id.tv_current_db) as? AppCompatTextView)?.visibility = View.GONE
                (findViewCached(R.id.db_unit) as? AppCompatTextView)?.visibility = View.GONE
                AppPrefs.micphoneEnmuType = 0
            }
        }
    }

    /**
     * The MicStateRunnable is posted to the decibel container only when the info icon is visible
     * or the caller forces it with micState true. Posting to the view defers the work onto the
     * view's message queue.
     */
    fun postMicState(status: MicState, micState: Boolean) {
// 更新麦克风状态
        if ((findViewCached(R.id.microphone_about) as? AppCompatImageView)?.visibility == View.VISIBLE || micState) {
            (findViewCached(R.id.id_rl_currentdb) as RelativeLayout).post(MicStateRunnable(this, status))

        }
    }

    /**
     * A null item shows the light-rain title and leaves the icon unchanged. When soundBinder is
     * bound, this also shows the service's remaining seconds and picks the pause icon only if a
     * playlist exists and is playing; otherwise it shows the play icon. It always ends by
     * refreshing the microphone state.
     */
    fun bindMusic(musicItem: SoundItem?) {
        val title = musicItem?.name ?: getString(R.string.sound_name_light_rain)
        val tvMusicName: TextView = findViewCached(R.id.tv_music_name) as TextView
        tvMusicName.text = title
        musicItem?.let { resource ->
            Glide.with(this).load(resource.mainSound().iconRes).into(findViewCached(R.id.iv_music_icon) as CircleImageView)
        }
        soundBinder?.let { service ->
            setTimerText(service.service.remainingSeconds)
            if (service.hasPlaylist()) {
                if (service.isPlaying()) {
                    (findViewCached(R.id.iv_music_control) as AppCompatImageView).setImageResource(
                        R.drawable.vector_ic_pause_2
                    )
                } else {
                    (findViewCached(R.id.iv_music_control) as AppCompatImageView).setImageResource(
                        R.drawable.vector_ic_play_2
                    )
                }
            } else {
                (findViewCached(R.id.iv_music_control) as AppCompatImageView).setImageResource(R.drawable.vector_ic_play_2)
            }
        }
        // Every bind ends with a microphone refresh, so each playback change also updates the mic
        // icon.
        updateMicState()

    }

    /**
     * This deletes the session being recorded, which is the UserSleepData row whose Id equals
     * AppPrefs.currentSleepId plus every UserSampleData row whose ParentSectionId matches.
     * Database errors are swallowed, so the exit still happens. It then stops the monitor service,
     * the wave line and the playlist before opening MainActivity with the start value and 2 as
     * extras.
     */
    fun stopSleepAndExit(start: Int) {
        val id: Long = AppPrefs.currentSleepId
        try {
            val daoSession = DbManager.daoSession
            if (daoSession != null) {
                val sleepDao = daoSession.userSleepDataDao
                sleepDao.deleteInTx(
                    sleepDao.queryBuilder().where(UserSleepDataDao.Properties.Id.eq(id)).list()
                )
                val sampleDao = daoSession.userSampleDataDao
                sampleDao.deleteInTx(
                    sampleDao.queryBuilder().where(UserSampleDataDao.Properties.ParentSectionId.eq(id)).list()
                )
            }
        } catch (ex: Exception) {
        }

        val intent = Intent()
        intent.setClass(this, MainActivity::class.java)
        intent.putExtra(x_2.q("", ""), start)
        intent.putExtra(x_2.q("", ""), 2)
        // The monitor service is stopped before MainActivity starts, so sampling ends before the
        // next screen appears.
        stopService(Intent(this, SleepMonitorService::class.java)) // 停止睡眠监控服务
        (findViewCached(R.id.voicLine) as? WaveLineView)?.let { view ->
            view.stopAnim()
            voiceLineVisible = false
        }
        soundBinder?.let { service ->
            service.stopPlaylist(true)
        }
        startActivity(intent)
        this.finish()
    }


    /**
     * This reformats the current time with the locale date pattern into the top date line. It also
     * resets AppPrefs.clockEqualcurrtimeState to false.
     */
    fun updateDate() {
        val tEditDate = TimeFormatUtils.format(
            System.currentTimeMillis(), TimeFormatUtils.datePattern(this)
        )
        val tvSleepTopDate: TextView = findViewCached(R.id.sleep_top_date) as TextView
        tvSleepTopDate.text = tEditDate;
        AppPrefs.clockEqualcurrtimeState = false


    }

    /**
     * A value of zero or below shows SoundTimer's default text. A positive value is formatted by
     * f1_2.formatCountdown and wrapped in fixed markup that Html.fromHtml renders.
     */
    fun setTimerText(int: Int) {
        if (int <= 0) {
            (findViewCached(R.id.tv_player_timer) as AppCompatTextView).text =
                SoundTimer.defaultTimerText()
        } else {
            (findViewCached(R.id.tv_player_timer) as AppCompatTextView).text = Html.fromHtml(
                (x_2.q("", "")
                        + f1_2.formatCountdown(int) + x_2.q("", "")),
            )
        }
    }

    /**
     * This builds the broadcast filter from five actions, shows today's date and attaches the
     * click handlers. It then registers the receiver, starts the wave line and, if
     * SleepMonitorService is not running, starts monitoring on the IO dispatcher.
     */
    fun init() {
        // init variables
        receiver = SleepReceiver()
        intentFilter = IntentFilter()
        intentFilter.addAction(x_2.q("", ""))
        intentFilter.addAction(x_2.q("", ""))
        intentFilter.addAction(x_2.q("", ""))
        intentFilter.addAction(x_2.q("", ""))
        intentFilter.addAction(x_2.q("", ""))




        val tEditDate = TimeFormatUtils.format(
            System.currentTimeMillis(), TimeFormatUtils.datePattern(this)
        )
        val tvSleepTopDate: TextView = findViewCached(R.id.sleep_top_date) as TextView
        tvSleepTopDate.text = tEditDate;
        val btnFinish = findViewCached(R.id.btnFinish) as DJRoundTextView
        ClickUtils.setOnSingleClick(btnFinish, FinishClickListener(this@SleepActivity))
        (findViewCached(R.id.rl_sound_parent) as DJRoundConstraintLayout).setOnClickListener(
            SoundPanelClickListener(this@SleepActivity, 8)
        )
        (findViewCached(R.id.rl_music_icon_container) as RelativeLayout).setOnClickListener(
            MusicIconClickListener(this@SleepActivity, 7)
        )

        (findViewCached(R.id.llAlarm) as LinearLayout).setOnClickListener(AlarmClickListener(this@SleepActivity, 3))
        (findViewCached(R.id.iv_permission_tip) as AppCompatImageView).setOnClickListener(
            PermissionTipClickListener(
                this@SleepActivity, 5
            )
        )
        permissionTipPop.onActivityAction = PermissionTipCallback(this@SleepActivity)
        (findViewCached(R.id.id_rl_currentdb) as? RelativeLayout)?.setOnClickListener(
            DecibelClickListener(this@SleepActivity, 7)
        )
        // All three steps share one try block. If registerReceiver throws, the wave line and the
        // monitor start are skipped silently.
        try {
            registerReceiver(receiver, intentFilter)
            (findViewCached(R.id.voicLine) as? WaveLineView)?.let { view ->
                view.startAnim()
                view.visibility = View.VISIBLE
                voiceLineVisible = true
            }
            if (!isServiceRunning(
                    this,
                    SleepMonitorService::class.java.name
                )
            ){
                val model = viewModel
                // startMonitor runs in viewModelScope on Dispatchers.IO, so it is cancelled when
                // the view model is cleared, not when this activity is destroyed.
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.startMonitor()
                }
            }

        } catch (ex: Exception) {
        }
    }

    /**
     * When the alarm is off this shows the "off" string. When the smart alarm is on, it shows a
     * window from wakingUpPeriodMins before the saved end time up to that end time. Otherwise it
     * shows homeTimeFormat of the end time. Despite its name, selectSleepStartTime holds
     * userSelectSleepEndTime.
     */
    fun updateAlarmText() {
        val selectSleepStartTime = AppPrefs.userSelectSleepEndTime
        if (!AppPrefs.userAlarmClockState) {
            (findViewCached(R.id.tv_alarm_time) as TextView).showText(getString(R.string.off))
            return
        }
        if (AppPrefs.smartAlarmState) {
            val mins = AppPrefs.wakingUpPeriodMins.toInt()
            var homeAlarmOrMoring = ""
            // If the split gives fewer than two parts, homeAlarmOrMoring stays empty and the label
            // is left unchanged.
            val selectSleepStartTimes = AppPrefs.userSelectSleepEndTime.split(x_2.q("", ""))
            if (selectSleepStartTimes.size > 1) {
                val startHour = selectSleepStartTimes[0].toInt()
                val startMins = selectSleepStartTimes[1].toInt()
                // This converts the end time to minutes after midnight; for example, 07:30 gives
                // 450.
                val startAlarmTime = startHour * 60 + startMins
                val selectSleepStartTimeM =
                    String.format(LocaleHolder.locale, x_2.q("", ""), startHour) + x_2.q("", "") + String.format(
                        LocaleHolder.locale, x_2.q("", ""), startMins
                    )
                var minutes = ("" + startAlarmTime).toDouble()
                val minsBefore = ("" + startMins).toDouble()
                var home = false
                // The window wraps past midnight when the end time is between 1 and mins minutes
                // after midnight. For example, with 00:20 and mins 30, startAlarmTime is 20,
                // minutes becomes 1420 and home is true.
                if ((startAlarmTime > 0) && (startAlarmTime <= mins)) {
                    minutes = (1440 - startAlarmTime).toDouble()
                    home = true
                }
                // When the end hour is 0 and its minutes are fewer than mins, the start minute
                // wraps into the previous hour. For example, 00:20 with 30 gives 60 - (30 - 20) =
                // 50.
                val beforeMins = if ((startHour == 0) && (startMins < mins)) {
                    (60 - (mins - startMins)).toDouble()
                } else {
                    minsBefore
                }
                // Without wrapping, 07:30 with mins 30 gives floor((450 - 30) / 60) = 7 hours and
                // 420 % 60 = 0 minutes. With wrapping, 00:20 gives floor(1420 / 60) = 23 hours,
                // and mward takes 50 from beforeMins.
                val hward = Math.floor((if (home) minutes else minutes - mins) / 60.0).toInt()
                val mward = Math.floor((if (home) beforeMins else minutes - mins) % 60.0).toInt()
                val adjustedTimeM = String.format(LocaleHolder.locale, x_2.q("", ""), hward) + x_2.q("", "") + String.format(
                    LocaleHolder.locale, x_2.q("", ""), mward
                )
                // An end time of exactly 00:00 never sets home, because startAlarmTime is 0. It
                // uses hour 23 and minute 60 - mins instead, so mins 30 gives 23 and 30.
                homeAlarmOrMoring = (if ((startHour == 0) && (startMins == 0)) String.format(
                    LocaleHolder.locale, x_2.q("", ""), 23) + x_2.q("", "") + String.format(
                    LocaleHolder.locale, x_2.q("", ""), (60 - mins)) else adjustedTimeM) + x_2.q(
                    "", ""
                ) + selectSleepStartTimeM
            }
            if (!TextUtils.isEmpty(homeAlarmOrMoring)) {
                (findViewCached(R.id.tv_alarm_time) as TextView).showText(homeAlarmOrMoring)
            }
        } else {
            (findViewCached(R.id.tv_alarm_time) as TextView).showText(
                homeTimeFormat(
                    selectSleepStartTime
                )
            )
        }
    }

    /**
     * Screen mode 2 lets the activity show over the lock screen, using setShowWhenLocked from API
     * 27 and the window flag below that. It also makes navigation translucent, and onDestroy
     * clears that flag. Screen mode 1 makes a tap on the darken overlay go to DarkenClickListener.
     */
    override fun initState() {
        updateMicState()
        soundName = getString(R.string.sound_name_light_rain)

        if (AppPrefs.userSelectScreenMode == 2) { // 设置锁屏显示模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                setShowWhenLocked(true)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        if (AppPrefs.userSelectScreenMode == 1) { // 设置变暗阅读模式
            (findViewCached(R.id.rl_screen_darken) as RelativeLayout).setOnClickListener(DarkenClickListener(this@SleepActivity, 3))
        }

        // The alarm text is filled before init registers the receiver and starts monitoring.
        updateAlarmText()
        init()

        viewModel.loadData(this)
    }


    /**
     * Request 103 resyncs playback with the service. Request 105 refreshes the alarm text and
     * date. Every result also refreshes the microphone state, including unknown request codes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103) {
            syncPlayback()
        }
        if (requestCode == 105) {
            updateAlarmText()
            updateDate()
        }
        updateMicState()
    }

    /**
     * super is not called, so the back key does not close this screen; the user leaves through the
     * finish button instead.
     */
    override fun onBackPressed() {

    }

    override fun onClick(v: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compares part of the app signature with the expected value.
        try {
            val actual = SignatureChecker.signature(this).substring(1880, 1911).toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkEnd = SignatureChecker.random.nextInt(0, actual.size / 2)
                for (i in 0..checkEnd) {
                    if (actual[i] != expected[i]) {
                        SignatureChecker.fail()
                    }
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureChecker.fail()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            SignatureChecker.fail()
        }
        // ActivityInit.setUp runs on every creation, before the counter and battery checks.
        ActivityInit.setUp(this)
        instanceCount++

        if (savedInstanceState != null && AppPrefs.wakeUpBackgroundBackIsjump) {
            AppPrefs.wakeUpBackgroundBackIsjump = false;
            WakeUpActivity.Launcher.launch(this)
            (this.getSystemService(x_2.q("", "")) as NotificationManager).cancel(1)
        }

        // The low-battery dialog appears when the device is neither charging nor full and capacity
        // is 30 or less. For example, 25 or 30 shows it, and 31 does not. Any exception is only
        // printed.
        try {
            (this.getSystemService(x_2.q("", "")) as BatteryManager).let {
                    done: BatteryManager ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From API 26 the charging status is read directly as a BatteryManager
                    // property.
                    val status: Int =
                        done.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)

                    if (status != BatteryManager.BATTERY_STATUS_CHARGING &&
                        status != BatteryManager.BATTERY_STATUS_FULL &&
                        done.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) <= 30
                    ) {
                        batteryDialog.show()
                        wasLowBatteryShown = true
                    }

                }else {
                    // Calling registerReceiver with a null receiver registers nothing and only
                    // returns the current sticky intent for the filter. A null result skips the
                    // check, while capacity is still read from BatteryManager.
                    this.registerReceiver(
                        null,
                        IntentFilter(x_2.q("", ""))
                    )?.let {
                        val status: Int = it.getIntExtra(
                            x_2.q("", ""), -1
                        )
                        if (status != BatteryManager.BATTERY_STATUS_CHARGING &&
                            status != BatteryManager.BATTERY_STATUS_FULL &&
                            done.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) <= 30
                        ) {
                            batteryDialog.show()
                            wasLowBatteryShown = true
                        }
                    }
                }
            }
        }catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }


    /**
     * This undoes the setup. It unregisters EventBus, registered in onLayoutFinished, and the
     * receiver, registered in init. It re-enables the keyguard the alarm event disabled, pauses
     * any playlist, and clears the navigation flag that initState adds in screen mode 2.
     */
    override fun onDestroy() {
        Logger.d(x_2.q("", ""))
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        instanceCount--
        unregisterReceiver(receiver)
        keyguardLock?.reenableKeyguard()


        soundBinder?.let { service ->
            if (service.hasPlaylist()) {
                service.pauseAudio()
            }
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    }

    override fun getLayoutId(): Int {
        return R.layout.sleep_main
    }

    /**
     * Events are matched by string key. args are cast without type checks, so a key must arrive
     * with the argument type its branch expects.
     */
    override fun onEvent(event: String, vararg args: Any?) {
        super.onEvent(event, *args)
        when (event) {
            x_2.q("", "") -> {
                // The decibel value is cast to Float. The wave volume changes only for positive
                // values, but the text always shows the integer part, so 0.0 still displays 0.
                val floatValue = args[0] as Float
                if (floatValue > 0f) {
                    (findViewCached(R.id.voicLine) as? WaveLineView)?.setVolume(floatValue.toInt())
                }
                (findViewCached(R.id.tv_current_db) as? AppCompatTextView)?.text = floatValue.toInt().toString()
            }

            x_2.q("", "") -> {
                soundBinder?.let { service ->
                    if (service.hasPlaylist()) {
                        service.pauseAudio()
                    }
                }
            }

            // AppPrefs.isMicMuted becomes true only when the first argument equals the fixed
            // string. Muting also flattens the wave to volume 0. The mic state refreshes even when
            // no argument is given.
            EVENT_MIC_SWITCH -> {
                if (args.isNotEmpty()) {
                    AppPrefs.isMicMuted = args[0] == x_2.q("", "")
                    if (AppPrefs.isMicMuted) {
                        (findViewCached(R.id.voicLine) as? WaveLineView)?.setVolume(0)
                    }
                }
                updateMicState()
            }

            x_2.q("", "") -> {
                soundBinder?.pauseAudio()
            }

            // This countdown branch shows or hides the timer box. A non-positive or missing value
            // hides it only when args is non-empty; an empty args array changes nothing.
            x_2.q("", "") -> {
                if (args.isNotEmpty()) {
                    val totalSeconds = args[0] as Int
                    if (totalSeconds > 0) {
                        val timerLayout = findViewCached(R.id.ll_player_timer) as LinearLayout
                        if (timerLayout.visibility != View.VISIBLE) {
                            (findViewCached(R.id.ll_player_timer) as LinearLayout).visibility = View.VISIBLE
                        }
                        // This splits the seconds for the width check; for example, 3725 seconds
                        // gives 5 seconds, 62 total minutes, then 1 hour and 2 minutes. The hours
                        // part is only appended when hours is above 0.
                        val seconds = totalSeconds % 60
                        val totalMinutes = totalSeconds / 60
                        val hours = totalMinutes / 60
                        val minutes = totalMinutes % 60
                        val builder = StringBuilder()
                        if (hours > 0) {
                            builder.append(String.format(LocaleHolder.locale, x_2.q("", ""), hours))
                            builder.append(x_2.q("", ""))
                        }
                        val timeText = builder.append(String.format(LocaleHolder.locale, x_2.q("", ""), minutes))
                            .append(x_2.q("", ""))
                            .append(String.format(LocaleHolder.locale, x_2.q("", ""), seconds))
                            .toString()
                        if (timeText.length > 5) {
                            setTimerWidth(true)
                        } else {
                            setTimerWidth(false)
                        }
                        setTimerText(totalSeconds)
                    } else {
                        (findViewCached(R.id.ll_player_timer) as LinearLayout).visibility = View.GONE
                    }
                }
            }

            // Playback is paused only when this class's isPlaying flag and the service both report
            // playing. The current playlist is then rebound so the icon switches to play.
            x_2.q("", "") -> {
                soundBinder?.let { service ->
                    val activePlaybackItem = service.getCurrentPlaylist()
                    if (isPlaying && service.isPlaying()) {
                        service.pauseAudio()
                        if (activePlaybackItem != null) {
                            bindMusic(activePlaybackItem)
                        }
                    }
                }
            }

            // A first argument of 0 turns AppPrefs.timerEnabled off and hides the timer box. Any
            // event with this key still moves timerState to 3 and refreshes the mic state.
            x_2.q("", "") -> {
                if (args.isNotEmpty() && args[0] == 0) {
                    AppPrefs.timerEnabled = false
                    (findViewCached(R.id.ll_player_timer) as LinearLayout).visibility = View.GONE
                }
                timerState = 3
                Logger.d(x_2.q("", ""))
                updateMicState()
            }

            x_2.q("", "") -> {
                viewModel.loadData(this)
            }

            // This is the wake-up alarm branch. It disables the keyguard with a single lock that
            // is reused across events, and pulses a wake lock. It finishes this screen and opens
            // WakeUpActivity unless all three hold: the application's sessionFlag is set, the
            // device runs API 29 or later, and the activity is in the background. In every case it
            // then pauses playback and rings.
            x_2.q("", "") -> {
                Logger.tag(warningTag)
                Logger.d(x_2.q("", ""))
                Logger.tag(warningTag)
                Logger.d(x_2.q("", ""))
                try {
                    val keyguardManager = getSystemService(x_2.q("", "")) as KeyguardManager
                    // The same lock object is reused so that onDestroy can re-enable exactly the
                    // lock that was disabled.
                    keyguardLock = keyguardLock ?: keyguardManager.newKeyguardLock(x_2.q("", ""))
                    keyguardLock?.disableKeyguard()
                    val powerManager = getSystemService(x_2.q("", "")) as PowerManager
                    // Briefly wakes the screen.
                    val wakeLock = powerManager.newWakeLock(268435462, x_2.q("", ""))
                    wakeLock.acquire()
                    wakeLock.release()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                val app = BaseApplication.instance
                if (!(app != null && app.sessionFlag) || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || isInForeground) {
                    (getSystemService(x_2.q("", "")) as NotificationManager).cancel(1)
                    try {
                        // WakeUpActivity is launched only if it is not already showing, which
                        // avoids stacking duplicates.
                        if (!isWakeUpScreenShown(this)) {
                            WakeUpActivity.Launcher.launch(this)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    finish()
                    Logger.tag(warningTag)
                    Logger.d(x_2.q("", "") + BaseApplication.instance?.sessionFlag + ' ' + isInForeground)
                }
                soundBinder?.let { service ->
                    if (service.hasPlaylist()) {
                        service.pauseAudio()
                    }
                }
                AlarmRinger.ring(this)
            }
        }
    }

    override fun getRequiredPermissions(): Array<String> = arrayOf(
        x_2.q("", ""), x_2.q("", ""),
        x_2.q("", ""), x_2.q("", ""), x_2.q("", ""), x_2.q("", "")
        , x_2.q("", ""), EVENT_MIC_SWITCH,
        x_2.q("", ""))

    override fun initStatusBar() {
        setStatusBarLightMode(false, this)
    }

    /**
     * This receives remaining timer seconds on the main thread. A value of zero or below shows the
     * default text and clears AppPrefs.sleepSoundIsPlayState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: IntHolder) {
        val intValue: Int = message.value
        setTimerText(intValue)
        if (intValue <= 0) {
            if (AppPrefs.sleepSoundIsPlayState) {
                AppPrefs.sleepSoundIsPlayState = false
            }
        }

    }

    /**
     * Code 101 shows the pause icon and code 102 shows the play icon. Any other code only logs and
     * refreshes the mic state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: StatusCode) {
        Logger.tag(warningTag)
        Logger.i(x_2.q("", "") + message)
        when (message.code) {
            101 -> {
                (findViewCached(R.id.iv_music_control) as AppCompatImageView).setImageResource(
                    R.drawable.vector_ic_pause_2
                )
            }

            102 -> {
                (findViewCached(R.id.iv_music_control) as AppCompatImageView).setImageResource(
                    R.drawable.vector_ic_play_2
                )
            }
        }
        updateMicState()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return when (item.itemId) {
            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * This clears the keep-screen-on flag that onResume adds in screen mode 1, so the screen can
     * sleep while the activity is not in front.
     */
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * AppPrefs.monitorRunnableRecord is reset to false before anything else. For
     * SleepTimeUtils.portPrimary it becomes true only when the first result is granted. For other
     * requests, a denial without a rationale opens the app settings. An empty grantResults throws
     * and is caught, which leaves the flag false.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            AppPrefs.monitorRunnableRecord = false
            val isAllMicGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (requestCode == SleepTimeUtils.portPrimary) {
                if (isAllMicGranted) {
                    AppPrefs.monitorRunnableRecord = true
                    updateMicState()
                }
                return
            }
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    PermissionSettings.openAppSettings(this)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


    }

    /**
     * Returning to this screen clears the application's sessionFlag. If the wake-up jump flag is
     * set, it cancels notification id 1 and finishes at once, while the lifecycle block waits 500
     * ms and then launches WakeUpActivity.
     */
    override fun onRestart() {
        super.onRestart()
        Logger.d(x_2.q("", "") + AppPrefs.wakeUpBackgroundBackIsjump)
        (BaseApplication.instance)?.let { it.sessionFlag = false;  }
        if(AppPrefs.wakeUpBackgroundBackIsjump ) {
            Logger.tag(warningTag);
            Logger.d(x_2.q("", ""));
            (this.getSystemService(x_2.q("", "")) as NotificationManager).cancel(1)
            this.getOrCreateLifecycleScope().d {
                delay(500)
                WakeUpActivity.Launcher.launch(this@SleepActivity)
                Logger.tag(warningTag);
                Logger.d(x_2.q("", ""));
            }

            finish()
        }
        // If the last sleep status queried on IO is -1, the notification is cancelled and the
        // screen finishes. This check also runs after the jump branch has already called finish.
        this.getOrCreateLifecycleScope().launch(Dispatchers.IO) {
            val lastData = viewModel.queryLastSleepStatus()
            if ((lastData == -1)) {
                (this@SleepActivity.getSystemService(x_2.q("", "")) as NotificationManager).cancel(1)
                this@SleepActivity.finish()
            }
        }
    }


    /**
     * This restores the title, timerState and music item. The item is used only if it deserializes
     * as a SoundItem. The wave line is restarted if it is not visible.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        val defaultName = getString(R.string.sound_name_light_rain)
        soundName = savedInstanceState.getString(KEY_SOUND_NAME, defaultName)
        timerState = savedInstanceState.getInt(KEY_TIMER_STATE, 2);
        val music = savedInstanceState.getSerializable(KEY_MUSIC_ITEM);

        if (music != null) {
            if (music is SoundItem) {
                musicItem = music;
            }
        }
        (findViewCached(R.id.tv_music_name) as TextView).text = soundName
        Logger.d(x_2.q("", "") + (findViewCached(R.id.voicLine) as? WaveLineView)?.let { it.visibility == View.VISIBLE })
        Logger.d(x_2.q("", "") + timerState + x_2.q("", ""))
        (findViewCached(R.id.voicLine) as? WaveLineView)?.let {
            if (it.visibility != View.VISIBLE) {
                (findViewCached(R.id.voicLine) as? WaveLineView)?.startAnim()
            }
        }
    }


    /**
     * Each return to the front restarts the darken countdown and the wave animation when it was
     * running. It keeps the screen on in mode 1. On a new day it refreshes the date and sends a
     * report. It always refreshes the alarm text and playback.
     */
    override fun onResume() {
        super.onResume()
        Logger.d(x_2.q("", ""))
        scheduleDarken()

        (findViewCached(R.id.voicLine) as? WaveLineView)?.let { view ->
            if (voiceLineVisible) {
                animator.cancel()
                view.startAnim()
                val voiceLine = findViewCached(R.id.voicLine) as WaveLineView
                Logger.d(x_2.q("", "") + (voiceLine.visibility == View.VISIBLE))
            }
        }
        (BaseApplication.instance)?.let { it.sessionFlag = false;  }
        if (AppPrefs.userSelectScreenMode == 1) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        if (TimeFormatUtils.isNewDay(this)) {
            updateDate()
            Reporter.getInstance().send(
                x_2.q("", "")
            )
        }
        updateAlarmText()
        syncPlayback()

    }

    /**
     * The title is taken from the label, with an empty string for null text. The current playlist
     * is saved only when the service is bound and has one, which lets syncPlayback recover it
     * after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val musicName: CharSequence? = (findViewCached(R.id.tv_music_name) as TextView).text
        val soundName1 = (musicName ?: "").toString()
        outState.putString(KEY_SOUND_NAME, soundName1)

        val service = soundBinder;
        if (service != null && service.getCurrentPlaylist() != null) {
            outState.putSerializable(KEY_MUSIC_ITEM, service.getCurrentPlaylist());
        }

        outState.putInt(KEY_TIMER_STATE, timerState)
        Logger.d(x_2.q("", "") + timerState + x_2.q("", ""))
    }

    override fun onStart() {
        super.onStart()
        val repository = BaseApplication.repository
        (BaseApplication.instance)?.let { it.sessionFlag = false;  }
        // Only this and onStop change isInForeground.
        isInForeground = true
    }

    override fun onStop() {
        super.onStop()
        isInForeground = false
    }

    /**
     * Binding can finish after onResume, so playback is synced again once the binder arrives.
     */
    override fun onServiceBound(service: SoundService.SoundBinder) {
        Logger.d(x_2.q("", ""))
        syncPlayback()
    }


    /**
     * The service's current playlist wins and is rebound. It is handed back to the service when
     * AppPrefs.isPlayStateDontkeepactivity is set. Without a current playlist, the restored
     * musicItem, if any, is bound and replaces the service playlist. Nothing happens while
     * unbound.
     */
    fun syncPlayback() {
        soundBinder?.let {  service ->
            service.getCurrentPlaylist()?.let { activePlaybackItem ->
                bindMusic(activePlaybackItem)
                if (AppPrefs.isPlayStateDontkeepactivity) {
                    service.setPlaylist(activePlaybackItem)
                }
            } ?: run {
                Logger.d(
                    x_2.q(
                        "",
                        ""
                    ) + musicItem?.name + "" + "" + timerState
                )
                if (musicItem != null) {
                    bindMusic(musicItem);
                    service.replacePlaylist(musicItem);
                }
            }
        }

    }

    /**
     * EventBus is registered here, after layout, so IntHolder and StatusCode messages only arrive
     * once the views exist. The permission tip icon appears when the last sleep ended in error.
     */
    override fun onLayoutFinished() {
        EventBus.getDefault().register(this)
        (findViewCached(R.id.ll_player_timer) as LinearLayout).setOnClickListener(
            TimerClickListener(
                this@SleepActivity, 9
            )
        )

        Logger.tag(warningTag)
        Logger.v(x_2.q("", "") + AppPrefs.lastSleepingIsError)
        if (AppPrefs.lastSleepingIsError) {
            (findViewCached(R.id.iv_permission_tip) as? AppCompatImageView)?.visibility = View.VISIBLE
        }
        val state = MicChecker.check(this)
        // The tip popup, auto-dismissed after 5000 ms, appears only for an error with the mic OPEN
        // and AppPrefs.isCollectVolume2 set. Otherwise, when the mic is not OPEN, micStatus is
        // posted. When the mic is OPEN but volume collection is off, FAILED is posted with force
        // true. No error with OPEN and collection on posts nothing.
        if (AppPrefs.lastSleepingIsError && state == MicState.OPEN && AppPrefs.isCollectVolume2){
            permissionTipPop.dismissDelay = 5000
            permissionTipPop.dismissing = true;
            permissionTipPop.showPopupWindow(findViewCached(R.id.iv_permission_tip) as AppCompatImageView)
        }else if(!(state == MicState.OPEN && AppPrefs.isCollectVolume2)){
            if(state != MicState.OPEN) {
                postMicState(micStatus, false)
            }else {
                Logger.tag("")
                Logger.i("" + x_2.q("", "") + state + x_2.q("", "") + AppPrefs.isCollectVolume2)
                postMicState(MicState.FAILED, true)
            }
        }
    }

    /**
     * The three LiveData observers are tied to this activity's lifecycle. Each mix emitted by
     * recentMixFlow is rebound through bindMusic while the collecting coroutine lives.
     */
    override fun initListeners() {

        viewModel.monitorState.observe(this, MonitorStateObserver(this, 3))
        viewModel.sleepRecord.observe(this, SleepRecordObserver(this, 4))
        viewModel.lastSleepStatus.observe(this, LastSleepStatusObserver(this))
        this@SleepActivity
            .getOrCreateLifecycleScope()
            .launch {
              viewModel.recentMixFlow
                  .collect {
                     bindMusic(it)
                  }
            }


    }


    /**
     * Each action that matches one of the receiver's fixed strings refreshes the top date line;
     * any other action is ignored.
     */
    inner class SleepReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (x_2.q("", "") == intent?.action) {
                updateDate()
            }
            if (x_2.q("", "") == intent?.action
            || x_2.q("", "") == intent?.action) {
                this@SleepActivity.updateDate()
            }
        }

    }



}
