/*
 * Runs the alarm settings screen, where the user edits the wake time, wake volume, ringtone,
 * vibration and snooze settings. initState must run before onLayoutFinished: it copies stored
 * values from SleepPreferences into the fields and sets up the lazily created AudioPlayer for the
 * alarm stream, and onLayoutFinished then pushes those fields into the views and attaches their
 * listeners. The alarm switch state decides whether the other controls can be used, through
 * setControlsEnabled. The player follows the lifecycle: it pauses and resumes with the activity
 * and is released on destroy, while finish posts a close event unless the screen was opened in
 * mode 2.
 */
package melvilor.sleeptracker.sleep.sleepmusic.setting.alarm

import app.bedtime.ClickRouter
import app.bedtime.MultiActionClickListener
import app.alarm.dialog.RingtoneDialog
import app.alarm.dialog.SeekBarTouchListener
import app.alarm.dialog.SwitchCheckListener
import app.alarm.dialog.VolumeSeekBarListener
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.platform.q_2
import androidx.compose.ui.platform.x_2
import androidx.core.content.res.ResourcesCompat
import app.core.AudioPlayer
import ui.base.BaseActivity
import app.main.ClickHandler
import app.util3.AppUtils
import eventbus.EventBus as EventDispatcher
import app.debug.compose.ActionClickListener
import java.io.File
import java.io.FileInputStream
import kotlinx.android.synthetic.main.activity_alarm_setting.*
import logging.ErrorLogger
import app.model2.IntPair
import app.prefs.SleepPreferences
import ringtone.RingtoneHelper
import melvilor.sleeptracker.sleep.sleepmusic.R
import storage.FileUtils
import app.ui.listener.SwitchCheckedListener
import util.CalendarUtil

class AlarmSettingActivity : BaseActivity() {

    /**
     * Loaded in initState; a value of 1 means vibration is on, which is the only value that checks
     * the vibration switch.
     */
    var vibrateMode: Int = 0
    var alarmEnabled: Boolean = false
    /**
     * Wake volume on a 0.01 scale for the player, so a stored 50 plays at 0.5f; it also sets the
     * seek bar position.
     */
    var wakeVolume: Int = 0
    lateinit var audioManager: AudioManager
    /**
     * One shared player used by initState, the lifecycle callbacks and playRingtone, created on
     * first access.
     */
    val player: AudioPlayer by lazy {
        AudioPlayer()
    }

    /**
     * Disabled controls are dimmed to half opacity. The alarm switch itself is left untouched so
     * the user can turn the alarm back on.
     */
    fun setControlsEnabled(enabled: Boolean) {
        val alpha = if (enabled) 1.0f else 0.5f
        ll_bottom_container.alpha = alpha
        ll_bottom_container.isEnabled = enabled
        cl_ringtone_container.isEnabled = enabled
        cl_snooze_container.isEnabled = enabled
        set_time_np_hour.isEnabled = enabled
        set_time_np_hour.isClickable = enabled
        set_time_np_hour.scroll = enabled
        set_time_np_minute.isEnabled = enabled
        set_time_np_minute.isClickable = enabled
        set_time_np_minute.scroll = enabled
        seekbar_wake_volume.isEnabled = enabled
        switch_vibration.isEnabled = enabled
    }
    var pendingCallback: RingtoneDialog? = null
    /**
     * Holds 10 only until initState replaces it with the maximum volume of the alarm stream.
     */
    var maxVolume = 10
    val swipeDistance = 200
    val composeView: q_2 by lazy {
        q_2(this, 3)
    }
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * A snooze time of 0 shows the "off" text, and any other value is formatted by CalendarUtil.
     */
    fun updateSnoozeText() {
        tv_snooze_content.text = run {
            if (SleepPreferences.snooze_sleep_time == 0) getString(
                R.string.off
            )
            else CalendarUtil.formatSnoozeTime(
                SleepPreferences.snooze_sleep_time,
                this
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_alarm_setting
    }

    override fun initState() {
        audioManager = getSystemService(x_2.q("", "")) as AudioManager
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)

        val playerRef = player
        // Routes playback through the alarm stream; any failure is swallowed so the screen still
        // opens.
        try {
            val attrs = AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_ALARM)
                .build()
            playerRef.getOrCreatePlayer()?.setAudioAttributes(attrs)
        } catch (e: Throwable) { }

        val prefs = SleepPreferences
        // Selecting the stored ringtone here lets getNameRes in onLayoutFinished show the matching
        // name.
        RingtoneHelper.select(prefs.wake_up_mp3_name)
        prefs.alarmSettingUnseen = false
        wakeVolume = prefs.seekbar_wake_volume_value
        alarmEnabled = prefs.user_alarm_clock_state
        vibrateMode = prefs.user_select_clock_vibrate_state
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            player.getOrCreatePlayer()?.release()
        } catch (e: Throwable) {
        }
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        player.resume()
    }

    fun sendCloseEvent() {
        // The mode extra defaults to 1, and only mode 2 logs instead of posting an event.
        if (intent.getIntExtra(EXTRA_MODE, 1) == 2) {
            ErrorLogger.instance.log(x_2.q("", ""))
        } else {
            // Posts code 122, while finish posts 131 in the same non-mode-2 case.
            EventDispatcher.getDefault().post(IntPair(122, 0))
        }
    }

    override fun finish() {
        // Same mode check as sendCloseEvent, but it runs on every finish, before the superclass
        // call.
        if (intent.getIntExtra(EXTRA_MODE, 1) == 2) {
            ErrorLogger.instance.log(x_2.q("", ""))
        } else {
            EventDispatcher.getDefault().post(IntPair(131, 0))
        }
        super.finish()
    }

    override fun onLayoutFinished() {

        iv_close.setOnClickListener(MultiActionClickListener(this, 7))

        tv_title.text = getString(
            if (intent.getBooleanExtra(EXTRA_SET_ALARM, false)) {
                R.string.set_an_alarm
            } else {
                R.string.alarm_setting
            }
        )

        switch_alarm.setOnCheckedChangeListener(SwitchCheckedListener(this,1))

        val alarm = alarmEnabled
        switch_alarm.isChecked = alarm
        setControlsEnabled(alarm)
        // The bold font is applied to both pickers so hour and minute look the same.
        val typeface = ResourcesCompat.getFont(this, R.font.poppins_bold)
        set_time_np_minute.setContentTextTypeface(typeface)
        set_time_np_hour.setContentTextTypeface(typeface)
        set_time_np_minute.minValue = 0
        set_time_np_minute.maxValue = 59
        set_time_np_hour.minValue = 0
        set_time_np_hour.maxValue = 23
        // The stored end time is split by the separator; part 0 becomes the hour (0–23) and part 1
        // the minute (0–59). A non-numeric or missing part makes parseInt or the index throw.
        val endTimeParts = SleepPreferences.user_select_sleep_end_time.split(
            x_2.q("", "")
        )
        val h = Integer.parseInt(endTimeParts[0])
        val min = Integer.parseInt(endTimeParts[1])
        set_time_np_hour.value = h
        set_time_np_minute.value = min
        seekbar_wake_volume.progress = wakeVolume
        // Applies the stored volume to the player right away, e.g. 80 becomes 0.8f for both
        // channels.
        val volume = wakeVolume * 0.01f
        try {
            player.getOrCreatePlayer()?.setVolume(volume, volume)
        } catch (e: Throwable) {
        }
        rl_sb_container.setOnTouchListener(SeekBarTouchListener(this))
        seekbar_wake_volume.setOnSeekBarChangeListener(VolumeSeekBarListener(this))
        tv_ringtone_content.text = getString(RingtoneHelper.getNameRes())
        cl_ringtone_container.setOnClickListener(ActionClickListener(this, 3))
        switch_vibration.isChecked = (vibrateMode == 1)
        switch_vibration.setOnCheckedChangeListener(SwitchCheckListener(this))
        updateSnoozeText()
        cl_snooze_container.setOnClickListener(ClickHandler(this, 8))
        btnSave.setOnClickListener(ClickRouter(this, 6))
    }

    override fun initViewModels() {

        AppUtils.configureStatusBar(
            false,
            this,
        )

    }

    /**
     * Resets the player, stages the file, sets it as the data source and applies the volume; this
     * method does not prepare or start playback.
     */
    fun playRingtone(name: String) {
        player.reset()
        // The ringtone is copied into the cache directory and played from there
        val file = File(cacheDir, name)
        val source = CalendarUtil.getRingtoneFile(name)
        // The copy runs outside the try, so a read or write failure propagates to the caller
        // instead of being printed.
        FileUtils.writeStream(file, FileInputStream(source))
        try {
            player.mediaPlayer?.setDataSource(file.absolutePath)
            // The name is recorded only after setDataSource succeeds.
            player.currentRingtone = name
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even when setting the data source failed, using the current wakeVolume.
        player.setVolume(wakeVolume * 0.01f)
    }

    /**
     * Intent extra keys read by onLayoutFinished, sendCloseEvent and finish.
     */
    companion object {
        val EXTRA_MODE: String = x_2.q("", "")
        val EXTRA_SET_ALARM: String = x_2.q("", "")
    }
}
