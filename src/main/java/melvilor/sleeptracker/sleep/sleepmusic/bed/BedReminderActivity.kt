/*
 * Shows and edits the bedtime reminder: an on/off switch, a clock time and seven repeat days.
 * initState loads AppSettings from MixManager and copies its fields into working fields
 * (remindEnabled, repeatDays, hour, minute), which the view listeners then change.
 * onLayoutFinished binds those fields to the views and wires the listeners. Leaving through back
 * or the home item compares the working fields with savedSettings and, if they differ, asks
 * whether to save. saveSettings writes the working values back and persists them, then either
 * starts BedReminderHelper for a repeating schedule or runs a StartupTask for a single next time.
 */
package melvilor.sleeptracker.sleep.sleepmusic.bed

import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import ui.base.BaseActivity
import app.bedtime.ActionClickListener
import app.bedtime.BedReminderHelper
import app.bedtime.ClickHandler
import app.bedtime.DayToggleListener
import app.bedtime.MultiActionClickListener
import app.bedtime.ReminderSwitchListener
import app.bedtime.StartupTask
import confirm.ConfirmDialog
import app.model2.IntPair
import integrity.IntegrityGuard
import app.main.ActionClickHandler
import notification.MixManager
import probe.IntegrityProbe
import org.greenrobot.eventbus.EventBus
import app.settings.AppSettings
import melvilor.sleeptracker.sleep.sleepmusic.R
import app.util3.AppUtils
import java.util.Arrays
import java.util.Locale

class BedReminderActivity : BaseActivity() {

    /**
     * Settings as last loaded or saved; hasUnsavedChanges uses them as the baseline.
     */
    lateinit var savedSettings: AppSettings
    var remindEnabled = false
    /**
     * Indexed in the same order as dayViews; onLayoutFinished reads seven of them, so the array
     * needs at least that many.
     */
    lateinit var repeatDays: BooleanArray
    var hour: Int = 0
    var minute: Int = 0
    val dayViews = mutableListOf<View>()
    /**
     * Views keyed by resource id, filled lazily by findCachedView.
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId(): Int = R.layout.activity_bed_reminder

    override fun initState() {
        // Integrity checks: compare a slice of each source string with the expected bytes,
        // either up to a random index or in full
        try {
            val fragment = IntegrityGuard.readSource(this).substring(1856, 1887)
            val bytes = fragment.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = IntegrityGuard.random.nextInt(0, bytes.size / 2)
                var i = 0
                var verdict = 0
                while (true) {
                    if (i > limit) {
                        verdict = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        verdict = 16
                        break
                    }
                    i++
                }
                if ((verdict xor 0x8000000) != 0) {
                    IntegrityGuard.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityGuard.fail()
        }
        try {
            val fragment = IntegrityProbe.readSource(this).substring(1806, 1837)
            val bytes = fragment.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = IntegrityProbe.random.nextInt(0, bytes.size / 2)
                var i = 0
                var verdict = 0
                while (true) {
                    if (i > limit) {
                        verdict = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        verdict = 16
                        break
                    }
                    i++
                }
                if ((verdict xor 0x8000000) != 0) {
                    IntegrityProbe.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityProbe.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityProbe.fail()
        }
        savedSettings = MixManager.getInstance(this).getPlayer()
        remindEnabled = savedSettings.enabled
        // Cloned so that day toggles change only the working copy until saveSettings runs; without
        // the clone, hasUnsavedChanges would compare the array with itself.
        repeatDays = savedSettings.optionFlags.clone()
        // themeIndex holds the hour and layoutIndex holds the minute; hasUnsavedChanges,
        // saveSettings and nextTimeOfDay use the same pairing.
        hour  = savedSettings.themeIndex
        minute= savedSettings.layoutIndex
    }

    override  fun onLayoutFinished() {
        AppUtils.configureStatusBar(false, this)

        (findCachedView(R.id.iv_close) as AppCompatImageView).setOnClickListener(ClickHandler(this,0))

        (findCachedView(R.id.bed_remind_switch) as SwitchCompat).isChecked = remindEnabled
        (findCachedView(R.id.bed_remind_switch) as SwitchCompat).setOnCheckedChangeListener(
            ReminderSwitchListener(this)
        )

        (findCachedView(R.id.tv_set_timer_content) as TextView).text = f1_2.formatClockTime(
            hour, minute
        )
        (findCachedView(R.id.rl_select_time_layout) as RelativeLayout).setOnClickListener(
            ActionClickListener(this,0)
        )

        dayViews.add(findViewById(R.id.bed_remind_day_1))
        dayViews.add(findViewById(R.id.bed_remind_day_2))
        dayViews.add(findViewById(R.id.bed_remind_day_3))
        dayViews.add(findViewById(R.id.bed_remind_day_4))
        dayViews.add(findViewById(R.id.bed_remind_day_5))
        dayViews.add(findViewById(R.id.bed_remind_day_6))
        dayViews.add(findViewById(R.id.bed_remind_day_7))
        // Each day view starts selected according to its flag and gets a DayToggleListener that
        // carries its index i.
        for (i in dayViews.indices) {
            dayViews[i].setSelected(repeatDays[i])
            dayViews[i].setOnClickListener(DayToggleListener(this,i))
        }

        (findCachedView(R.id.tv_repeat_all) as TextView).setOnClickListener(
            ActionClickHandler(this,1)
        )
        findViewById<View>(R.id.tv_save).setOnClickListener(
            MultiActionClickListener(this,0)
        )

        // Applies the initial enabled state, so a reminder that is off starts dimmed.
        updateEnabledState()
    }

    fun findCachedView(id: Int): View? {
        // The return inside getOrPut leaves findCachedView with null without storing anything, so
        // a missing view is looked up again on the next call instead of being cached as absent.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    /**
     * While the reminder is off, dims the time row, repeat title and day views to half alpha and
     * disables the time row and days; then refreshes the repeat-all control.
     */
    fun updateEnabledState() {
        x_2.q("", "")
        val alpha = if (remindEnabled) 1.0f else 0.5f
        (findCachedView(R.id.rl_select_time_layout) as RelativeLayout).setAlpha(alpha)
        (findCachedView(R.id.rl_select_time_layout) as RelativeLayout).setEnabled(remindEnabled)
        (findCachedView(R.id.tv_repeat_title) as TextView).setAlpha(alpha)

        for (el in dayViews) {
            el.setAlpha(alpha)
            el.setEnabled(remindEnabled)
        }
        updateRepeatAllState()
    }

    fun updateRepeatAllState() {
        // Index of the first unselected day, or -1 when every day is selected; for example, all
        // seven true leaves -1, so repeat-all is dimmed and disabled.
        var hasUnselected = -1
        for (i in repeatDays.indices) {
            if (!repeatDays[i]) {
                hasUnselected = i
                break
            }
        }
        var canRepeatAll = hasUnselected >= 0 && remindEnabled
        val alpha2 = if (canRepeatAll) 1.0f else 0.5f
        (findCachedView(R.id.tv_repeat_all) as TextView).setAlpha(alpha2)
        (findCachedView(R.id.tv_repeat_all) as TextView).setEnabled(canRepeatAll)
    }

    /**
     * Back closes directly only when nothing changed; otherwise the exit dialog decides.
     */
    override  fun onBackPressed() {
        if (hasUnsavedChanges()) {
            showExitDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item follows the same rule as back and reports the item as handled.
        if (item.getItemId() == android.R.id.home) {
            if (hasUnsavedChanges()) {
                showExitDialog()
            } else {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun hasUnsavedChanges(): Boolean {
        val old = savedSettings
        var daysChanged = false
        // A difference in any day, the switch, the hour or the minute counts as a change; the loop
        // runs over the saved array's length and indexes repeatDays with it.
        for (i in old.optionFlags.indices) {
            if (old.optionFlags[i] != repeatDays[i]) {
                daysChanged = true
            }
        }
        return old.enabled != remindEnabled || daysChanged || old.themeIndex != hour || old.layoutIndex != minute
    }

    fun saveSettings() {
        val s = savedSettings
        s.enabled = (remindEnabled)
        s.optionFlags = (repeatDays)
        s.themeIndex = (hour)
        s.layoutIndex = (minute)
        s.save(this)

        // One selected day is enough for the repeating path; with no day selected, the reminder is
        // scheduled only once.
        var hasDay = false
        for (b in s.optionFlags) {
            if (b) {
                hasDay = true
                break
            }
        }
        val settings = s
        if (hasDay) {
            BedReminderHelper.startAsync(this)
        } else {
            // Computes the next occurrence of the saved hour and minute and hands it to
            // StartupTask on a new thread, off the main thread.
            val alarmTime =  f1_2.nextTimeOfDay(settings.themeIndex, settings.layoutIndex)
            Thread(StartupTask(this, alarmTime)).start()
        }
    }

    fun showExitDialog() {
        val dialog = ConfirmDialog.Companion.show(
            this,
            getString(R.string.save_changes),
            getString(R.string.bed_act_exit_dialog_positive).uppercase(Locale.getDefault()),
            getString(R.string.bed_act_exit_dialog_negative).uppercase(Locale.getDefault()),
            object : ConfirmDialog.ConfirmCallback {
                // Saving runs before the event is posted and the activity closes, while onCancel
                // discards the working changes by closing without saving.
                override fun onConfirm() {
                    saveSettings()
                    EventBus.getDefault().post(IntPair(104, 0))
                    finish()
                }

                override fun onCancel() {
                    finish()
                }
            })
        dialog.show()
    }

    companion object {
        init {
            x_2.q("", "")
            x_2.q("", "")
        }
    }

}
