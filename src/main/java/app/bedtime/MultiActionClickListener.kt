/*
 * Dispatches a click to one of thirteen numbered actions, or to a fallback, chosen by actionId,
 * after casting the untyped target to the class that branch expects. An id paired with the wrong
 * target type throws ClassCastException at the cast. Most branches close a screen or dialog, start
 * another activity, or forward to a callback held by the target. The heavier branches save the bed
 * reminder and post an event, recompute shifted section dates for every cached source, store the
 * picked snooze length, and switch TrackerFragment between its week and month calendars with
 * height and fade animations.
 */
package app.bedtime

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.ui.platform.x_2
import com.cytevex.widget.calendarview.CalendarLayout
import com.cytevex.widget.calendarview.CalendarView
import app.alarm.dialog.SnoozeDialog
import app.config.AppConfig
import app.dialog.HelpTipDialog
import app.dialog.QuitTrackingDialog
import eventbus.EventBus as EventDispatcher
import app.history.TrackerFragment
import app.history.FadeInCalendarListener
import app.history.HideCalendarListener
import app.history.HideNavListener
import app.model2.IntPair
import app.prefs.SleepPreferences
import settings.SettingFragment
import sleep.score.SleepCache
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.bed.BedReminderActivity
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity
import melvilor.sleeptracker.sleep.sleepmusic.dynamic.UnlockSoundsActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.settime.SetTimeActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.SleepSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.dialog.SleepPermissionTipPop
import melvilor.sleeptracker.sleep.sleepmusic.view.ButtonLayout
import melvilor.sleeptracker.sleep.sleepmusic.view.roundview.DJRoundLinearLayout
import java.util.Calendar
import logging.ErrorLogger

/**
 * Handles multiple click/dispatch for various UI elements: TextView/ImageView/Buttons/Dialogs.
 * Routes click to a function on the concrete target based on actionId.
 */
class MultiActionClickListener(
    private val target: Any,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> { // BedReminderActivity: save, post event and finish
                val act = target as BedReminderActivity
                // The settings are saved before the event is posted and before finish, so any
                // receiver of the event runs after the save call has returned.
                act.saveSettings()
                EventDispatcher.getDefault().post(IntPair(104, 0))
                act.finish()
            }

            1 -> { // DebugActivity close
                val act = target as DebugActivity
                act.finish()
            }

            2 -> { // UnlockSoundsActivity close
                val act = target as UnlockSoundsActivity
                act.finish()
            }

            3 -> { // SetTimeActivity close
                val act = target as SetTimeActivity
                act.finish()
            }

            4 -> { // GeneralSettingActivity: refresh date text and recompute shifted section dates
                val act = target as GeneralSettingActivity
                act.updateDateText()
                // Every cached source gets section_date_temp written, either as its section_date
                // unchanged or as a shifted copy. section_date itself is never changed.
                for (userDataSource in SleepCache.sources) {
                    var sectionDate = userDataSource.section_date
                    val spf = SleepPreferences
                    // A split time of zero or less turns the shift off. Otherwise, a date whose
                    // minute of day falls before the split moves back by that minute count plus 60
                    // minutes. For example, with split 360, a 02:30 date gives min 150 and minPlus
                    // 210, so 12,600,000 ms is subtracted and the date lands at 23:00 the day
                    // before. The temp > 0 check keeps the original date when the result would be
                    // zero or less.
                    if (spf.sleep_start_date_split_time > 0) {
                        val calendar = Calendar.getInstance()
                        calendar.setTimeInMillis(sectionDate)
                        val min = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
                        if (min < spf.sleep_start_date_split_time) {
                            val minPlus = min + 60
                            val temp = sectionDate - minPlus * 60 * 1000
                            if (temp > 0) sectionDate = temp
                        }
                    }
                    userDataSource.section_date_temp = sectionDate
                }
                ErrorLogger.instance.log(x_2.q("", ""))
            }

            5 -> { // SettingFragment navigate to SleepSettingActivity and reset flag
                val frag = target as SettingFragment
                val activity = frag.requireActivity()
                activity.startActivity(Intent(activity, SleepSettingActivity::class.java))
                SettingFragment.clearPendingFlag()
            }

            6 -> { // SleepSettingActivity: open BedReminderActivity
                val act = target as SleepSettingActivity
                act.startActivity(Intent(act, BedReminderActivity::class.java))
            }

            7 -> { // AlarmSettingActivity close
                val act = target as AlarmSettingActivity
                act.finish()
            }

            8 -> { // SnoozeDialog: confirm path: apply picker selection -> save -> dismiss
                val dlg = target as SnoozeDialog
                // A missing picker falls back to index 0, and index 0 always stores 0. Any other
                // entry's first space-separated token is parsed as an integer, so an entry "10
                // min" stores 10. A first token that is not a number throws NumberFormatException.
                val idx = dlg.snoozePicker?.value ?: 0
                val value = dlg.snoozeOptions.value[idx]
                val strings = value.split(" ")
                if (idx == 0) {
                    SleepPreferences.snooze_sleep_time = 0
                } else {
                    SleepPreferences.snooze_sleep_time = strings[0]?.toInt() ?: 0
                }
                // The preference is written before clickListener runs and before the dialog is
                // dismissed, so the callback can read the new snooze value.
                dlg.clickListener?.onClick(view)
                dlg.dismiss()
            }

            9 -> { // HelpTipDialog: dismiss
                val dlg = target as HelpTipDialog
                dlg.dismiss()
            }

            10 -> { // QuitTrackingDialog: callback + dismiss
                val dlg = target as QuitTrackingDialog
                // onConfirm runs before dismiss and is skipped when no listener is set.
                dlg.listener?.onConfirm()
                dlg.dismiss()
            }

            11 -> { // SleepPermissionTipPop: invoke activity callback + dismiss
                val pop = target as SleepPermissionTipPop
                // The callback receives the popup's context and is skipped when null. The popup is
                // dismissed either way.
                pop.onActivityAction?.invoke(pop.context)
                pop.dismiss()
            }

            12 -> { // TrackerFragment: toggle arrow + expand/collapse calendars
                val frag = target as TrackerFragment
                val iconUp = frag.requireView().findViewById<ImageView>(R.id.iv_arrow_up)
                // The arrow's selected state picks the path. If it is unselected, the tap opens
                // the month calendar, turns the arrow to 180 and selects it. If it is selected,
                // the tap collapses the month calendar and turns the arrow back to 360.
                val chevronOriginallyUp = iconUp.isSelected

                if (!chevronOriginallyUp) {
                    frag.requireView().findViewById<ImageView>(R.id.iv_arrow_up).setRotation(180f)
                } else {
                    frag.requireView().findViewById<ImageView>(R.id.iv_arrow_up).setRotation(360f)
                }
                frag.requireView().findViewById<ImageView>(R.id.iv_arrow_up).isSelected = !chevronOriginallyUp
                // When AppConfig allows the start button, it is hidden while the month calendar
                // opens and shown again when it collapses.
                if (AppConfig.isStartButtonEnabled()) {
                    frag.requireView().findViewById<DJRoundLinearLayout>(R.id.btnStart).visibility =
                        if (chevronOriginallyUp) View.VISIBLE else View.GONE
                }

                if (!chevronOriginallyUp) {
                    // Show month calendar and navigation, hide week calendar
                    frag.requireView().findViewById<LinearLayout>(R.id.calendarNavLayout).alpha = 1f
                    frag.requireView().findViewById<LinearLayout>(R.id.calendarNavLayout).visibility = View.VISIBLE
                    frag.requireView().findViewById<CalendarLayout>(R.id.calendarWeekLayout).visibility = View.GONE
                    frag.animDuration = 390L
                    val sel = frag.selectedDate
                    if (sel != null) {
                        frag.leftTodayFlag = true
                        frag.requireView().findViewById<CalendarView>(R.id.calendarViewMonth)
                            .b(sel.n, sel.o, sel.p, true)
                    }
                    frag.onCalendarStateChanged(false, frag.selectedDate, false)

                    // While calendarAnimating is true, the height animation is skipped. The arrow,
                    // the visibilities, the calendar selection and the state callback above still
                    // change.
                    if (!frag.calendarAnimating) {
                        val monthRoot = frag.requireView().findViewById<CalendarLayout>(R.id.calendarMonthLayout)
                        monthRoot.visibility = View.VISIBLE
                        frag.measureCalendarMonthLayout()
                        // The month layout is made visible and measured, then set fully
                        // transparent, so it starts unseen while its height grows from the arrow
                        // row's height.
                        monthRoot.alpha = 0f

                        frag.selectedDate?.let {
                            // currentHeight starts at defaultHeight. It switches to sixRowHeight
                            // for a 30-day month whose first day is a Saturday, and for a 31-day
                            // month whose first day is a Friday or Saturday. A 31-day month
                            // starting on a Friday therefore gets sixRowHeight, while a 30-day
                            // month starting on a Friday keeps defaultHeight. Dates whose o field
                            // equals 2 always keep defaultHeight.
                            frag.currentHeight = frag.defaultHeight
                            if (it.o != 2) {
                                // Months that need a sixth row get the taller height
                                val cal = Calendar.getInstance()
                                // Calendar months are zero-based, hence the minus one. The day is
                                // fixed to 1, so DAY_OF_WEEK gives the month's first weekday.
                                cal.set(it.n, it.o - 1, 1)
                                val daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
                                val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
                                if (daysInMonth == 30 && (dayOfWeek == Calendar.SATURDAY)) {
                                    frag.currentHeight = frag.sixRowHeight
                                }
                                if (daysInMonth == 31 && (dayOfWeek == Calendar.FRIDAY || dayOfWeek == Calendar.SATURDAY)) {
                                    frag.currentHeight = frag.sixRowHeight
                                }
                            }
                        }

                        val anim = frag.animateCalendarHeight(
                            monthRoot,
                            frag.requireView().findViewById<RelativeLayout>(R.id.rl_click_arrow).height,
                            frag.currentHeight
                        )
                        anim.addListener(FadeInCalendarListener(frag, monthRoot))
                        anim.start()
                    }
                    frag.isVisibleDone = false
                } else {
                    // Show week calendar, collapse month calendar and hide navigation
                    frag.requireView().findViewById<CalendarLayout>(R.id.calendarWeekLayout).alpha = 0f
                    frag.requireView().findViewById<CalendarLayout>(R.id.calendarWeekLayout).visibility = View.VISIBLE
                    frag.animDuration = 390L
                    if (!frag.calendarAnimating) {
                        val monthRoot = frag.requireView().findViewById<CalendarLayout>(R.id.calendarMonthLayout)
                        val anim = frag.animateCalendarHeight(
                            monthRoot,
                            frag.currentHeight,
                            frag.requireView().findViewById<RelativeLayout>(R.id.rl_click_arrow).height
                        )
                        anim.addListener(HideCalendarListener(frag))
                        anim.start()

                        frag.requireView().findViewById<CalendarLayout>(R.id.calendarWeekLayout)?.animate()
                            ?.setDuration(50)?.setStartDelay(200)
                            ?.alphaBy(1f)?.start()

                        // The navigation row is reset to alpha 1 and then fades to 0 over 200 ms,
                        // with HideNavListener attached to that fade.
                        frag.requireView().findViewById<LinearLayout>(R.id.calendarNavLayout)?.alpha = 1f
                        frag.requireView().findViewById<LinearLayout>(R.id.calendarNavLayout)?.animate()
                            ?.setDuration(200)?.alpha(0f)
                            ?.setListener(HideNavListener(frag))?.start()
                    }
                    val sel = frag.selectedDate
                    if (sel != null) {
                        frag.leftTodayFlag = true
                        frag.requireView().findViewById<CalendarView>(R.id.calendarView)
                            .b(sel.n, sel.o, sel.p, true)
                    }
                    frag.onCalendarStateChanged(true, frag.selectedDate, false)
                    frag.isVisibleDone = true
                }
                // The flag is set after either path, even when the animation was skipped because
                // it was already true. Nothing in this branch clears it.
                frag.calendarAnimating = true
            }

            else -> { // ButtonLayout toggle
                // Any actionId outside 0 to 12 lands here, so the target must be a ButtonLayout.
                val layout = target as ButtonLayout
                layout.toggle()
            }
        }
    }
}
