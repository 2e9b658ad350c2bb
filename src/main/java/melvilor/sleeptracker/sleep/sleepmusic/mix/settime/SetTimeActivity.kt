/*
 * Sleep-timer screen with a seek bar, four preset radio buttons and a limit switch.
 * onCreateContent first runs two guard checks, then calls EventBus.b().i, binds the views, seeds
 * the seek bar from the launch extra or saved settings, and enables the controls only while the
 * limit is off. updateTimer and progressToSeconds convert between seek progress and seconds.
 * IntHolder events received on the main thread refresh the countdown. applyTimer starts the
 * service timer, saves the value and may send an IntHolder. onDestroy calls EventBus.b().k.
 */
package melvilor.sleeptracker.sleep.sleepmusic.mix.settime

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.FragmentActivity
import app.ui.base.ServiceBoundActivity
import app.bedtime.ClickRouter
import app.bedtime.MultiActionClickListener
import app.model2.IntHolder
import app.ui.listener.EmptyClickListener
import app.ui.listener.SetTimeRadioListener
import app.ui.listener.SetTimeSeekListener
import app.ui.listener.SwitchCheckedListener
import statusbar.StatusBarUtils
import eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import integrity.IntegrityGuard
import logging.Logger
import security.SignatureGuard
import settings.AppSettings
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService
import melvilor.sleeptracker.sleep.sleepmusic.view.MyHorizontalScrollView
import melvilor.sleeptracker.sleep.sleepmusic.view.TextThumbSeekBar
import text.CharsetHolder
import java.util.Arrays
import org.greenrobot.eventbus.ThreadMode

class SetTimeActivity : ServiceBoundActivity(){
    var seekBar: TextThumbSeekBar? = null
    var scrollView: MyHorizontalScrollView? = null
    /**
     * While true, updateTimer leaves the progress alone and only refreshes the countdown text.
     */
    var seeking = false
    var limitSwitch: SwitchCompat? = null
    var containerView: View? = null
    var timeGroup: RadioGroup? = null
    var minutesRadio: RadioButton? = null
    var minutesLongRadio: RadioButton? = null
    var oneHourRadio: RadioButton? = null
    var hoursRadio: RadioButton? = null
    /**
     * Filled in onCreateContent with the four radio buttons in a fixed order. setControlsEnabled
     * needs every entry to be non-null.
     */
    val radioButtons = ArrayList<View?>()
    fun setLlViewContainer(view: View?) {
        containerView = view
    }

    /**
     * Disabling sets the container to half alpha, gives the radio text a fixed white_80 color,
     * freezes the seek bar and stops the scroll view. Enabling restores full alpha and the
     * selector colors. It requires containerView and seekBar, so it is only called after the views
     * are bound.
     */
    fun setControlsEnabled(enabled: Boolean) {
        x_2.q("", "")
        containerView!!.alpha = if (enabled) 1f else 0.5f
        containerView!!.isEnabled = enabled
        for (view in radioButtons) {
            view!!.isEnabled = enabled
        }
        if (timeGroup != null) {
            val count = timeGroup!!.childCount
            if (count > 0) {
                for (i in 0 until count) {
                    val view = timeGroup!!.getChildAt(i)
                    if (!enabled) {
                        if (view is RadioButton) {
                            view.setTextColor(resources.getColor(R.color.white_80))
                        }
                    } else {
                        if (view is RadioButton) {
                            view.setTextColor(resources.getColorStateList(R.color.selector_sound_type_text_color2))
                        }
                    }
                }
            }
        }
        seekBar!!.isEnabled = enabled
        if (scrollView != null) {
            scrollView!!.setScroll(enabled)
        }
    }

    override fun getLayoutId(): Int
        = R.layout.activity_set_time

    fun updateTimer(remainSeconds: Int) {
        if (!seeking) {
            // Inverse of progressToSeconds
            var value = 0
            // Whole minutes times 7 up to an hour, then one step per minute past the hour. For
            // example, 1800 s gives 210 and 5400 s gives 3600/60 - 60 + 425 = 455.
            // progressToSeconds maps these back to 1800 and 5400. Integer division drops leftover
            // seconds, so 3605 s still maps to 420.
            value = if (remainSeconds <= 3605) (remainSeconds / 60) * 7 else {
                (remainSeconds - 3600) / 60 + 425
            }
            if (seekBar != null) {
                seekBar!!.progress = value
            }
        }
        if (seekBar != null) {
            // The label is updated even while the user is seeking, so the text keeps following the
            // countdown.
            val content = f1_2.formatCountdown(remainSeconds)
            seekBar!!.text = content
            if (seekBar!!.tvTimer != null) {
                seekBar!!.tvTimer!!.text = content
            }
            seekBar!!.invalidate()
        }
    }

    override fun onDestroy() {
        EventBus.b().k(this)
        super.onDestroy()
    }

    /**
     * Ignored until the service is bound. It shows the event's value, but only while the service's
     * remaining seconds are zero or more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: IntHolder) {
        if (soundService == null) {
            return
        }
        val remain = soundService!!.service.remainingSeconds
        if (remain >= 0) {
            updateTimer(event.value)
        }
    }

    override fun onCreateContent() {
        // Integrity checks run before the screen is built
        try {
            // Compares a slice of the SignatureGuard signature with the expected bytes. On an even
            // millisecond it checks bytes 0 through a random end: result is 0x8000000 (134217728)
            // when all match, and the xor then gives 0, which passes. A mismatch sets 16, which
            // fails. On an odd millisecond the whole arrays must be equal. Any exception, such as
            // a signature too short for the substring, also calls fail.
            val signature = SignatureGuard.signature(this).substring(778, 809)
            val charset = CharsetHolder.charset
            val bytes = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureGuard.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            // Same check as above, with IntegrityGuard and its own slice.
            val signature = IntegrityGuard.signature(this).substring(775, 806)
            val charset = CharsetHolder.charset
            val bytes = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = IntegrityGuard.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityGuard.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityGuard.fail()
        }
        EventBus.b().i(this)
        // The content view is set only after both checks, so every findViewById below runs against
        // this layout.
        setContentView(R.layout.activity_set_time)
        limitSwitch = findViewById<View>(R.id.switch_limit) as SwitchCompat?
        containerView = findViewById<View>(R.id.ll_view_container)
        timeGroup = findViewById<View>(R.id.rg_set_time) as RadioGroup?
        minutesRadio = findViewById<View>(R.id.rb_set_time_1) as RadioButton?
        minutesLongRadio = findViewById<View>(R.id.rb_set_time_2) as RadioButton?
        oneHourRadio = findViewById<View>(R.id.rb_set_time_3) as RadioButton?
        hoursRadio = findViewById<View>(R.id.rb_set_time_4) as RadioButton?
        seekBar = findViewById<View>(R.id.sb_timer) as TextThumbSeekBar?
        scrollView = findViewById<View>(R.id.hscrollview) as MyHorizontalScrollView?
        if (seekBar != null) {
            // Giving tvTimer to the seek bar lets updateTimer mirror the countdown there as well.
            seekBar!!.tvTimer = findViewById<View>(R.id.tv_time) as TextView?
        }
        radioButtons.add(minutesRadio)
        radioButtons.add(minutesLongRadio)
        radioButtons.add(oneHourRadio)
        radioButtons.add(hoursRadio)
        minutesRadio?.text =
            getString(R.string.set_time_mins, x_2.q("", ""))
        minutesLongRadio?.text =
            getString(R.string.set_time_mins, x_2.q("", ""))
        oneHourRadio?.text = getString(R.string.set_time_one_hour)
        hoursRadio?.text =
            getString(R.string.set_time_hours, x_2.q("", ""))
        timeGroup?.setOnCheckedChangeListener(SetTimeRadioListener(this))
        // A positive launch extra wins and is treated as seconds. Otherwise the saved timer is
        // used, but only when the limit is on and the saved value is positive. If neither applies,
        // the seek bar keeps its layout default.
        val remain = intent.getIntExtra(EXTRA_MINUTES, 0)
        if (remain > 0) {
            updateTimer(remain)
        } else if (AppSettings.instance.isLimitOn()) {
            val settingRemain = AppSettings.instance.timerSeconds()
            if (settingRemain > 0) {
                updateTimer(settingRemain)
            }
        }
        if (seekBar != null) {
            seekBar!!.setOnSeekBarChangeListener(SetTimeSeekListener(this))
        }
        if (limitSwitch != null) {
            // The switch is set before its listener is attached, so this initial state does not go
            // through SwitchCheckedListener.
            limitSwitch!!.setChecked(AppSettings.instance.isLimitOn())
        }
        // The controls stay locked while the limit is on.
        setControlsEnabled(!AppSettings.instance.isLimitOn())
        limitSwitch?.setOnCheckedChangeListener(SwitchCheckedListener(this, 0))
        findViewById<View>(R.id.rl_container).setOnClickListener(EmptyClickListener())
        findViewById<View>(R.id.outside_view).setOnClickListener(
            MultiActionClickListener(this, 3)
        )
        findViewById<View>(R.id.iv_close).setOnClickListener(ClickRouter(this, 3))
    }

    override fun initStatusBar() {
        StatusBarUtils.configureStatusBar(true, this)
    }

    /**
     * Does nothing until the service is bound. Otherwise it starts the timer, shows the value and
     * saves it, including zero or negative values. Only for a positive value, with a non-empty
     * queue and nothing playing, it passes an IntHolder(seconds) to EventBus.b().e.
     */
    fun applyTimer(seconds: Int) {
        if (soundService == null) {
            return
        }
        soundService!!.startTimer(seconds)
        updateTimer(seconds)
        AppSettings.instance.timer = seconds
        if (seconds <= 0) {
            return
        }
        if (SoundService
                .getState().getQueueSize() > 0 && !soundService!!.isPlaying
        ) {
            EventBus.b().e(IntHolder(seconds))
        }
    }

    override fun onServiceBound(c: SoundService.SoundBinder) {
        // Nothing to do once the service is bound
    }

    companion object {
        init {
            x_2.q("", "")
            x_2.q("", "")
        }

        val EXTRA_MINUTES: String = x_2.q("", "")

        // Up to 425 every 7 steps are one minute; above that each step adds a minute past the first hour
        fun progressToSeconds(activity: SetTimeActivity, progress: Int): Int {
            // For example, 100 gives 14 * 60 = 840 s, and 430 gives 5 * 60 + 3600 = 3900 s. The
            // result is logged along with the progress.
            return if (progress <= 425) (progress / 7) * 60 else {
                (progress - 425) * 60 + 3600
            }.also {
                Logger.log(x_2.q("", "") + progress)
            }
        }

        /**
         * A single shared launcher instance.
         */
        val LAUNCHER = TimeLauncher()
    }

    class TimeLauncher {
        fun launch(activity: FragmentActivity, seconds: Int) {
            val intent = Intent(activity, SetTimeActivity::class.java)
            intent.putExtra(x_2.q("", ""), seconds)
            // Starts the screen for a result with request code 1012, passing the seconds as an int
            // extra.
            activity.startActivityForResult(intent, 1012)
        }
    }

}
