/*
 * Runs the full-screen alarm screen that appears over the lock screen when a tracked sleep ends,
 * and turns the user's wake-up into a saved or discarded sleep record before returning to
 * MainActivity. onCreate sets the lock-screen and screen-on window state, and initState registers
 * a receiver that keeps the clock current. onLayoutFinished then fills the clock, tips, a
 * background chosen by time of day and the snooze controls from SleepPreferences. showWakeLayout,
 * driven by the listener objects, calls wakeUp for wakeMode 1; wakeUp either deletes a too-short
 * or invalid session and exits, or records the wake-up through the view model, whose tabUpdated
 * observer exits. Every exit goes through checkAndExit, which may show an app-open ad first, and
 * exitToMain, which stops the monitor service, opens MainActivity, finishes and releases the alarm
 * player.
 */
package melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup

import app.draw.AppUtils2
import app.ads2.AppOpenAdPlugin
import app.prefs.PrefsStore
import app.prefs.SleepPreferences
import app.statistics.SleepSoundModel
import app.ui.base.BaseMvvmActivity
import app.util2.DateUtils
import app.util2.NotificationHelper2
import app.util2.launchOnBackground
import app.util3.AppUtils
import app.model2.IntPair
import player.AlarmPlayers
import app.history.SwitchObserver
import app.debug.compose.ActionClickListener
import app.ads.ScreenCallback
import support.LogLines
import logging.Logger
import listeners.AdClosedListener
import listeners.WakeUpAnimatorListener
import listeners.WakeUpHandlerCallback
import listeners.WakeUpTouchListener
import images.BackgroundTarget
import util.CalendarUtil
import lockscreen.ShowOnLockDisabler
import lockscreen.ShowOnLockEnabler
import lockscreen.TurnScreenOnDisabler
import lockscreen.TurnScreenOnEnabler
import security.SignatureChecker
import screen.ScreenAdapter
import common.AppContextHolder
import locale.LocaleHolder
import eventbus.EventBus as RxEventBus
import logging.ErrorLogger
import sleep.score.SleepRecordManager
import wl.DaoQueryBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import android.animation.ValueAnimator
import android.app.Activity
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.r1_2
import androidx.compose.ui.platform.x_2
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.wake_up_layout.*
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.db.gen.UserSleepDataDao
import melvilor.sleeptracker.sleep.sleepmusic.tracker.service.SleepMonitorService
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The View.OnClickListener method is empty; the snooze and wake buttons get their own listener
 * objects in onLayoutFinished instead.
 */
class WakeUpActivity : BaseMvvmActivity<SleepSoundModel>(), View.OnClickListener {
    companion object Launcher {
        /**
         * Incremented in onCreate and decremented in onDestroy, so it tracks how many instances
         * are currently alive.
         */
        var instanceCount = 0
        val snoozeEvent = x_2.q("", "")
        val savedStateKey = x_2.q("", "")

        /**
         * A null activity makes this a no-op. FLAG_ACTIVITY_NEW_TASK lets the start come from a
         * caller that is not itself in a task.
         */
        fun launch(activity: Activity?) {
            activity?.apply {
                val wakeUpIntent = Intent(this, WakeUpActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(wakeUpIntent)
            }
        }
    }

    /**
     * Runs on the main looper; onDestroy removes every queued callback and message, so nothing
     * posted here reaches a destroyed activity.
     */
    private val handler = Handler(Looper.getMainLooper(), WakeUpHandlerCallback(this))
    /**
     * Set in onLayoutFinished and not started there; it stays null before layout finishes.
     */
    private var animator: ValueAnimator? = null
    /**
     * Read by showWakeLayout to decide whether the snoozing tips or the normal wake tip are shown
     * around the progress view.
     */
    private var snoozing: Boolean = false
    private val logTag = x_2.q("", "")
    private lateinit var receiver: WakeUpReceiver
    private lateinit var intentFilter: IntentFilter
    /**
     * showWakeLayout acts on 1, 2 and 3, and only mode 1 calls wakeUp. Any other value skips the
     * awake-time text entirely.
     */
    var wakeMode = 3
    var tipsShown: Boolean = true
    /**
     * When true, showWakeLayout hides the snooze button while the wake progress is visible and
     * shows it again when the progress is hidden.
     */
    var snoozeEnabled: Boolean = true
    /**
     * Survives recreation through onSaveInstanceState and onRestoreInstanceState; onResume exits
     * to MainActivity when it is set. initState resets it to false.
     */
    var pendingExit = false

    override fun getLayoutId(): Int {
        return R.layout.wake_up_layout
    }

    /**
     * Only events listed here reach onEvent from the base class.
     */
    override fun registerEvents(): Array<String> {
        return arrayOf(snoozeEvent)
    }

    /**
     * The snooze event always shows the tips with fromWakeNotification false, so the next-alarm
     * time is read from snooze_btn_until_time rather than computed from now.
     */
    override fun onEvent(
        eventName: String,
        vararg params: Any?
    ) {
        super.onEvent(eventName, *params)
        when (eventName) {
            snoozeEvent -> showSnoozeTips(false)

        }
    }

    /**
     * The keyguard check and the show-when-locked call are wrapped so that any failure is only
     * printed and the receiver is still registered. onDestroy unregisters the lateinit receiver,
     * so this must have run before onDestroy, or the property access throws.
     */
    override fun initState() {
        pendingExit = false
        try {
            val keyguardManager =
                applicationContext.getSystemService(x_2.q("", "")) as KeyguardManager
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                // API 27+ uses the Activity method; older versions fall back to the window flag
                // with the same effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    setShowWhenLocked(
                        true
                    )
                } else {
                    window.addFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppUtils.setStatusBarMode(
            false,
            this
        )
        receiver = WakeUpReceiver()
        x_2.q("", "")

        intentFilter = IntentFilter()
        x_2.q("", "")

        // These two actions are the same pair WakeUpReceiver compares against, so any broadcast
        // matching either refreshes the clock.
        intentFilter.addAction(x_2.q("", ""))
        intentFilter.addAction(x_2.q("", ""))
        registerReceiver(
            receiver,
            intentFilter
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        x_2.q("", "")
        // The lock-screen and screen-on state is applied before super.onCreate, so it is already
        // in place when the base class sets up the screen. onDestroy reverses the same branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ShowOnLockEnabler.apply(
                this
            )
            TurnScreenOnEnabler.apply(
                this
            )
        } else {
            // Below API 27 the window flags dismiss the keyguard, keep the screen on and allow
            // locking while it is on.
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }
        val keyguardManager: KeyguardManager? =
            getSystemService(x_2.q("", "")) as KeyguardManager?
        if (keyguardManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            r1_2.c(
                keyguardManager,
                this
            )
        }

        super.onCreate(savedInstanceState)

        // Integrity check of the app signature; any mismatch or error ends in SignatureChecker.fail()
        try {
            val signature = SignatureChecker.getSignature(this)
            val signaturePart = signature.substring(
                1033,
                1064
            )
            val actualBytes = signaturePart.toByteArray()
            val expectedBytes = "".toByteArray()
            // The parity of the current millisecond picks the check, so either branch may run on a
            // given launch.
            val checkPartially = System.currentTimeMillis() % 2L == 0L
            if (checkPartially) {
                // limit falls in [0, size/2), and the loop compares indices 0 through limit
                // inclusive.
                val limit = SignatureChecker.random.nextInt(0, actualBytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so the xor below is zero only when the loop
                        // ran past limit. For example, with limit 3, indices 0 to 3 all match,
                        // index reaches 4, and the check passes; a mismatch sets 16, which makes
                        // the xor nonzero and calls fail.
                        result = 134217728
                        break
                    }
                    if (actualBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else {
                // Arrays.equals requires both the same length and the same bytes in the whole
                // array.
                val matches = Arrays.equals(expectedBytes, actualBytes)
                if (!matches) {
                    SignatureChecker.fail()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }

        ScreenAdapter.setup(this)
        instanceCount++
        AppUtils.logEvent(
            AppContextHolder.getContext(),
            x_2.q("", "")
        )
    }

    /**
     * Undoes onCreate and initState in turn: it decrements the count, unregisters the receiver and
     * empties the handler queue. It also drops the ad listener, so the shared AppOpenAdPlugin
     * instance no longer holds the AdClosedListener built with this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        instanceCount--
        unregisterReceiver(receiver)
        val pendingHandler = this.handler
        pendingHandler.removeCallbacksAndMessages(
            null
        )
        AppOpenAdPlugin.instance.adListener = null
        x_2.q("", "")
        NotificationHelper2.getNotificationManager(
            this
        )?.cancel(10)
        Logger.tag(logTag)
        Logger.i(x_2.q("", ""))
        // The alarm-view flag is cleared here, so it stays set only while this screen is alive.
        SleepPreferences.alarmView = false
        x_2.q("", "")

        // Mirrors the version branch in onCreate, so the same lock-screen and screen-on state is
        // cleared that was set there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ShowOnLockDisabler.apply(
                this
            )
            TurnScreenOnDisabler.apply(
                this
            )
        } else {
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }
    }

    override fun onClick(v: View?) {}

    /**
     * Not calling super means the back key neither finishes nor leaves the alarm screen.
     */
    override fun onBackPressed() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The settings item is consumed with no action; every other item goes to the base class.
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onLayoutFinished() {
        sleep_top_date.text =
            DateUtils.formatTime(
                System.currentTimeMillis(),
                DateUtils.is24Hour(this)
            )
        updateAmPmLabel()
        tv_wake_tips.text =
            AppUtils.getWakeTips(
                this
            )

        tv_wake_tips_content.text =
            AppUtils.getWakeTipsContent(
                this
            )
        // Minutes since midnight, the range the background choice below uses.
        val calendar = Calendar.getInstance()
        val time = calendar.get(
            Calendar.HOUR_OF_DAY
        ) * 60 + calendar.get(
            Calendar.MINUTE
        )
        // For example, 07:30 gives 450, which is morning; 12:00 gives 720 and 16:59 gives 1019,
        // both afternoon; 17:00 gives 1020 and 04:59 gives 299, both evening.
        val bgRes: Int = when (time) {
            in 720..1019 -> R.drawable.img_wakeup_bg_afternoon
            in 300..719 -> R.drawable.img_wakeup_bg_morning
            else -> R.drawable.img_wakeup_bg_evening
        }
        val ivWakeAnimationBg = iv_wake_animation_bg
        val requestOptions = ScreenCallback(
            this,
            8
        )
        // Glide loads the chosen drawable into a BackgroundTarget that wraps the image view,
        // rather than setting the view directly.
        val requestBuilder = Glide.with(this)
            .load(bgRes)
        requestBuilder.into(
            BackgroundTarget(
                ivWakeAnimationBg,
                requestOptions
            )
        )
        // Moves from 0 to 100 over 2.4 s, and every frame goes to WakeUpAnimatorListener; it is
        // not started here.
        animator = ValueAnimator().apply {
            setFloatValues(
                0f, 100f
            )
            duration = 2400L
            addUpdateListener(WakeUpAnimatorListener(this@WakeUpActivity))
        }
        btn_wake_up.setOnTouchListener(WakeUpTouchListener(this@WakeUpActivity))

        // The visibility steps run in order, and each later step can only hide. The alarm-clock
        // state decides first, a snooze length of 0 then hides the button, and an active snooze
        // window below hides it again.
        if (SleepPreferences.user_alarm_clock_state) btn_snooze.visibility =
            View.VISIBLE else btn_snooze.visibility = View.INVISIBLE
        btn_snooze.setOnClickListener(ActionClickListener(this, 6))
        if (SleepPreferences.snooze_sleep_time == 0) btn_snooze.visibility =
            View.INVISIBLE

        //update ui
        if (SleepPreferences.snooze_btn_until_time != 0L) {
            val snoozeBtnDisableTimeCalendar = Calendar.getInstance()
            snoozeBtnDisableTimeCalendar.set(
                Calendar.MILLISECOND,
                0
            )
            snoozeBtnDisableTimeCalendar.set(
                Calendar.SECOND,
                0
            )
            val alarmRingTimeCalendar = Calendar.getInstance()
            alarmRingTimeCalendar.timeInMillis = SleepPreferences.snooze_btn_until_time
            alarmRingTimeCalendar.set(
                Calendar.MILLISECOND,
                0
            )
            alarmRingTimeCalendar.set(
                Calendar.SECOND,
                0
            )
            // Both times are cut to the minute before comparing. For example, now 07:04:50 becomes
            // 07:04 and an until-time of 07:05:10 becomes 07:05, so the snoozing tips show; from
            // 07:05 on, refreshTime restores the button instead.
            if (snoozeBtnDisableTimeCalendar.timeInMillis < alarmRingTimeCalendar.timeInMillis) {
                btn_snooze.visibility = View.INVISIBLE
                ll_snoozing_tips.visibility = View.VISIBLE
                ll_wake_tip.visibility = View.INVISIBLE
                val formatterCopy: DateFormat
                formatterCopy =
                    if (DateUtils.is24Hour(
                            this
                        )
                    ) SimpleDateFormat(
                        x_2.q("", "")
                    ) else SimpleDateFormat(
                        x_2.q("", "")
                    )
                var alarmRingTime = formatterCopy.format(
                    alarmRingTimeCalendar.timeInMillis
                )
                // In 12-hour mode the formatted time gets an am/pm suffix derived from that same
                // string.
                if (!DateUtils.is24Hour(
                        this
                    )
                ) alarmRingTime += " " + CalendarUtil.amPmSuffix(
                    alarmRingTime
                )
                tv_next_alarm_time.text = String.format(
                    alarmRingTime
                )
            }
        }
    }

    override fun initListeners() {
        // The successful path of wakeUp ends at updateTabSelection without exiting, so leaving the
        // screen after a recorded wake-up depends on this observer calling checkAndExit(true).
        baseViewModel.tabUpdated.observe(
            this,
            SwitchObserver(
                1,
                { checkAndExit(
                    true
                ) }
            )
        )
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The current value is the fallback, so a bundle without the key leaves pendingExit
        // unchanged.
        pendingExit = savedInstanceState.getBoolean(
            savedStateKey, pendingExit
        )
        Logger.v(LogLines.builder("", "", Logger).append(
            x_2.q("", "")
        ).append(
            pendingExit
        ).toString())
    }

    override fun onResume() {
        super.onResume()
        // The clock and next-alarm text are refreshed only while the device is interactive; the
        // pending-exit check below runs either way.
        if (DateUtils.isInteractive(
                this
            )
        ) {
            refreshTime()
            updateNextAlarm(
                false
            )
            ErrorLogger.instance.log(x_2.q("", ""))
        }
        if (pendingExit) exitToMain(
            true
        )
    }

    override fun initContent() {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key onRestoreInstanceState reads.
        outState.putBoolean(
            savedStateKey,
            pendingExit
        )
        Logger.v(LogLines.builder("", "", Logger).append(
            x_2.q("", "")
        ).append(
            pendingExit
        ).toString())
    }

    /**
     * Declared inner so onReceive can call refreshTime on this activity. A null intent yields a
     * null action, which matches neither string and is ignored.
     */
    inner class WakeUpReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val expectedAction =
                x_2.q("", "")
            val otherAction =
                x_2.q("", "")

            if (expectedAction == intent?.action || otherAction == intent?.action) {
                refreshTime()
            }
        }
    }

    /**
     * Clears the sleeping-error and wake-event flags, then measures the session in whole minutes;
     * for example, a start 6 h ago gives 21600000 / 60000 = 360. Any exception in the body is only
     * printed, so callers never see one.
     */
    fun wakeUp(
        stage: Int,
        fastWake: Boolean
    ) {
        try {
            val prefs = SleepPreferences
            prefs.hasSleepingHasWakeUpEvent = false
            prefs.lastsleepingiserror = false
            AppUtils2.showToast(
                this,
                getText(
                    R.string.woke_up
                ), Toast.LENGTH_LONG
            )
            val rhythmDuration =
                (System.currentTimeMillis() - prefs.sleeping_start_time) / 60000L
            AppUtils.logEvent(
                applicationContext,
                x_2.q(
                    "", ""
                ) + rhythmDuration + x_2.q(
                    "", ""
                ) + prefs.section_start_id
            )
            // A negative elapsed time means the stored start is in the future; outside test mode
            // that session is deleted and the screen exits without refresh.
            if (!PrefsStore.isTestMode && System.currentTimeMillis() - prefs.sleeping_start_time < 0L) {
                val sectionId = prefs.section_start_id
                try {
                    val dbWrapper = SleepRecordManager.database
                    // With no database, deletion is skipped, and a failed delete is swallowed; in
                    // both cases the exit below still happens.
                    if (dbWrapper != null) {
                        val sleepWrapper = dbWrapper.userSleepDataDao
                        val sleepWrapperQueryBuilder = DaoQueryBuilder(sleepWrapper)
                        sleepWrapperQueryBuilder.where(
                            UserSleepDataDao.Properties.Id.eq(sectionId)
                        )
                        sleepWrapper.deleteInTx(sleepWrapperQueryBuilder.list())
                    }
                } catch (e: Exception) {
                    val log = x_2.q("", "") + e.cause
                }
                checkAndExit(false)
                return
            }
            // This also catches a negative duration in test mode, because any negative value is
            // under 30; such a session is deleted here instead.
            if (rhythmDuration < 30L) {
                Logger.tag(logTag)
                Logger.d(x_2.q("", "") + rhythmDuration)
                AppUtils.logEvent(
                    applicationContext,
                    x_2.q("", "") + rhythmDuration
                )
                val sectionId = prefs.section_start_id
                try {
                    val dbWrapper = SleepRecordManager.database
                    if (dbWrapper != null) {
                        val sleepWrapper = dbWrapper.userSleepDataDao
                        val sleepWrapperQueryBuilder = DaoQueryBuilder(sleepWrapper)
                        sleepWrapperQueryBuilder.where(
                            UserSleepDataDao.Properties.Id.eq(sectionId)
                        )
                        sleepWrapper.deleteInTx(sleepWrapperQueryBuilder.list())
                    }
                } catch (e: Exception) {
                    val log = x_2.q("", "") + e.cause
                }

                checkAndExit(
                    false
                )
                return
            }
            // Only sessions of at least 30 minutes get here, and they are marked as woken and
            // handed to the view model with the stage and fastWake passed in.
            prefs.hasWakeUpEvent = true
            baseViewModel.updateTabSelection(
                applicationContext, fastWake, stage, true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every step sits in one silent catch, so an exception at any point skips all the steps after
     * it. The event-bus post happens before the monitor service is stopped, and the refresh event
     * is posted only after finish.
     */
    fun exitToMain(refreshNeeded: Boolean) {
        try {
            RxEventBus.getInstance().post(
                IntPair(
                    130, 0
                )
            )
            stopService(
                Intent(
                    this, SleepMonitorService::class.java
                )
            )
            val intent = Intent()
            intent.setClass(
                this, MainActivity::class.java
            )
            intent.putExtra(
                x_2.q(
                    "", ""
                ), 1
            )
            startActivity(
                intent
            )
            finish()
            if (refreshNeeded) {
                RxEventBus.getInstance().post(
                    IntPair(
                        123, 0
                    )
                )
            }
            ErrorLogger.instance.log(x_2.q("", ""))
            // 触发异步任务释放闹钟的铃声
            launchOnBackground {
                val controller = AlarmPlayers.alarmController
                controller.cancel(this@WakeUpActivity)
                controller.stop()
                // A failing release is ignored so that mediaPlayer is still cleared.
                try {
                    controller.mediaPlayer?.release()
                } catch (e: Throwable) {
                }
                controller.mediaPlayer = null
            }
        } catch (e: Exception) {
        }
    }

    fun checkAndExit(refreshNeeded: Boolean) {
        // Ad-free users exit at once. Otherwise the exit is not called here and is left to the
        // AdClosedListener, which carries refreshNeeded.
        if (PrefsStore.isAdFree) {
            exitToMain(
                refreshNeeded
            )
            return
        }
        AppOpenAdPlugin.instance.apply {
            // The listener is set before show, so it is already in place when the ad reports
            // closing.
            this.adListener = (AdClosedListener(
                this@WakeUpActivity, refreshNeeded
            ))
            show(this@WakeUpActivity)
        }
    }

    /**
     * In 24-hour mode the label is removed from the layout; otherwise it shows the am/pm text for
     * the current moment.
     */
    fun updateAmPmLabel() {
        val currentTime = System.currentTimeMillis()
        if (DateUtils.is24Hour(this)) {
            tv_top_date_am_pm.visibility = View.GONE
        } else {
            tv_top_date_am_pm.visibility = View.VISIBLE
            tv_top_date_am_pm.text =
                CalendarUtil.amPmText(
                    currentTime
                )
        }
    }

    /**
     * Called from the receiver and from onResume. Besides updating the clock, it ends the snooze
     * display once the minute-truncated time reaches the stored until-time; for example, an
     * until-time of 07:05 restores the button at any moment from 07:05:00 on.
     */
    fun refreshTime() {
        sleep_top_date.text = DateUtils.formatTime(
            System.currentTimeMillis(),
            DateUtils.is24Hour(this)
        )
        updateAmPmLabel()

        val calendar = Calendar.getInstance()
        calendar.set(
            Calendar.MILLISECOND,
            0
        )
        calendar.set(
            Calendar.SECOND,
            0
        )
        val currentTime = calendar.timeInMillis
        if (currentTime >= SleepPreferences.snooze_btn_until_time && SleepPreferences.snooze_btn_until_time != 0L) {
            btn_snooze.visibility = View.VISIBLE //恢复闹钟
            ll_snoozing_tips.visibility = View.GONE
            ll_wake_tip.visibility = View.VISIBLE
        }
    }

    /**
     * Switches the screen to the snoozing layout, updates the next-alarm text, then sends a
     * broadcast that stays inside this app's process through LocalBroadcastManager.
     */
    fun showSnoozeTips(fromWakeNotification: Boolean) {
        btn_snooze.visibility = View.INVISIBLE
        ll_snoozing_tips.visibility =
            View.VISIBLE
        ll_wake_tip.visibility = View.INVISIBLE
        updateNextAlarm(
            fromWakeNotification
        )
        LocalBroadcaster.getInstance(
            this
        ).sendBroadcast(
            Intent(
                x_2.q("", "")
            )
        )
    }

    /**
     * With fromWakeNotification true, the time is snooze_sleep_time minutes from now; otherwise it
     * is the stored until-time, formatted and uppercased. The string is then parsed again and
     * reformatted in the app locale for the 12- or 24-hour setting. If that fails, the raw string
     * is shown inside the next_alarm text.
     */
    fun updateNextAlarm(fromWakeNotification: Boolean) {
        val alarmRingTime: String
        if (fromWakeNotification) {
            alarmRingTime = DateUtils.formatTimeAfterMinutes(SleepPreferences.snooze_sleep_time)
        } else {
            val alarmRingTimeCalendar = Calendar.getInstance()
            alarmRingTimeCalendar.timeInMillis = SleepPreferences.snooze_btn_until_time
            alarmRingTime = SimpleDateFormat(
                x_2.q("", "")
            ).format(
                alarmRingTimeCalendar.timeInMillis
            ).uppercase(Locale.getDefault())
        }

        tv_next_alarm_time.text = String.format(
            this.getString(
                R.string.next_alarm
            ), try {
                val cedt = SimpleDateFormat(
                    x_2.q(
                        "", ""
                    )
                )
                val date = cedt.parse(alarmRingTime) as Date
                val timeFormat = if (!DateUtils.is24Hour(this)) x_2.q(
                    "", ""
                ) else x_2.q(
                    "", ""
                )
                val sdf = SimpleDateFormat(
                    timeFormat,
                    LocaleHolder.appLocale
                )
                if (DateUtils.is24Hour(this)) {
                    sdf.format(date)
                } else {
                    sdf.format(date) + " " + CalendarUtil.amPmSuffix(
                        alarmRingTime
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                alarmRingTime
            }
        )
    }

    fun showWakeLayout(state: Boolean) {
        // true shows the wake progress in place of the buttons, and false restores them; the
        // snoozing and snoozeEnabled adjustments mirror each other between the two branches.
        if (state) {
            rl_progress_parent.visibility =
                View.VISIBLE
            btn_wake_up.visibility = View.GONE
            btn_snooze.visibility = View.INVISIBLE
            view_wake_up_bg.visibility = View.VISIBLE
            when (wakeMode) {
                1 -> {
                    sleep_awake_time.text = CalendarUtil.awakeTimeText(1)
                    val prefsStore = SleepPreferences
                    // With the mood option on, the wake-up is recorded as stage 2 with fastWake;
                    // otherwise it is recorded as stage -1 without fastWake.
                    if (prefsStore.user_wake_up_mood_state) {
                        try {
                            wakeUp(2, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppUtils.logEvent(
                                this, e.message
                            )
                            wakeUp(-1, false)
                        }
                    } else wakeUp(
                        -1, false
                    )
                }

                2 -> {
                    sleep_awake_time.text = CalendarUtil.awakeTimeText(2)
                }

                3 -> {
                    sleep_awake_time.text = CalendarUtil.awakeTimeText(3)
                    sleep_awake_time.setTextColor(
                        Color.WHITE
                    )
                }
            }

            if (snoozing) {
                ll_snoozing_tips.visibility = View.GONE
                ll_wake_tip.visibility = View.VISIBLE
            }
            if (snoozeEnabled) {
                btn_snooze.visibility = View.INVISIBLE
            }
        } else {
            rl_progress_parent.visibility =
                View.GONE
            btn_wake_up.visibility = View.VISIBLE
            if (snoozing) {
                ll_snoozing_tips.visibility = View.VISIBLE
                ll_wake_tip.visibility = View.INVISIBLE
            }
            if (snoozeEnabled) {
                btn_snooze.visibility = View.VISIBLE
            }
            view_wake_up_bg.visibility = View.GONE
        }
    }
}
