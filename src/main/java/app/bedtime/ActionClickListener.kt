/*
 * Dispatches a click to one of several screens, dialogs or popups, chosen by actionId. The untyped
 * target is cast to the class each branch expects, so the id and the target's type must be paired
 * when the listener is built, or the cast throws ClassCastException. Each branch works only on
 * that target's own fields and views: it opens the bedtime picker, closes a screen or dialog,
 * resets the tracking screen's animations and tips, handles the microphone permission prompt, or
 * steps the weekly pager. Ids 0 to 6 have their own branches, and every other id falls through to
 * the WeekFragment branch.
 */
package app.bedtime

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import androidx.viewpager2.widget.ViewPager2
import app.alarm.dialog.SnoozeDialog
import app.common.hasAllPermissions
import app.dialog.LowBatteryTipDialog
import app.dialog.QuitTrackingDialog
import app.history.WeekFragment
import app.prefs.SleepPreferences
import app.sleep.ui.PermissionHelper
import app.util2.PermissionSettings
import app.util2.SleepTimeUtils
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.bed.BedReminderActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.SleepSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.pop.MicrophoneTipPopup
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.WaveLineView

/**
 * Handles single click/dispatch for various UI elements: TextView/ImageView/Buttons/Dialogs.
 * Routes click to a function on the concrete target based on actionId.
 */
class ActionClickListener(
    private val target: Any,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> { // BedReminderActivity: show BedTimeDialogFragment
                val act = target as BedReminderActivity
                val dlg = BedTimeDialogFragment()
                dlg.hour = act.hour
                dlg.minute = act.minute
                // The picker starts from the activity's current time. On confirm, the callback
                // writes the chosen values back onto the activity and rebuilds the timer label
                // from them.
                dlg.onTimeSet = { hour, minute ->
                    act.hour = hour
                    act.minute = minute
                    act.findViewById<TextView>(R.id.tv_set_timer_content).text = f1_2.formatClockTime(act.hour, act.minute)
                }
                val fragmentManager = act.supportFragmentManager
                try {
                    // isAdded stops a repeated tap from showing the same fragment twice. The catch
                    // keeps any exception thrown by show from reaching the click handler, and the
                    // exception is only printed.
                    if (!dlg.isAdded) {
                        dlg.show(fragmentManager, x_2.q("", ""))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> { // SleepSettingActivity: finish
                val act = target as SleepSettingActivity
                act.finish()
            }

            2 -> { // SnoozeDialog: dismiss
                val dlg = target as SnoozeDialog
                dlg.dismiss()
            }

            3 -> { // SleepActivity: stop animations and show pending tips
                val act = target as SleepActivity
                // The pending darken callback and the animator are cancelled before scheduleDarken
                // is called, so the earlier posted task does not also run.
                act.mainHandler.removeCallbacks(act.hideDarkenTask)
                act.animator.cancel()
                act.findViewById<WaveLineView>(R.id.voicLine).stopAnim()
                act.scheduleDarken()
                // isMicOn is cleared before the popup opens, so the tip shows once per setting of
                // the flag. wasLowBatteryShown is left as it is, so a non-null battery dialog
                // shows on every such tap.
                if (act.isMicOn) {
                    act.isMicOn = false
                    act.permissionTipPop.showPopupWindow(act.findViewById<AppCompatImageView>(R.id.iv_permission_tip))
                }
                if (act.wasLowBatteryShown) {
                    act.batteryDialog?.show()
                }
            }

            4 -> { // QuitTrackingDialog: dismiss
                val dlg = target as QuitTrackingDialog
                dlg.dismiss()
            }

            5 -> { // LowBatteryTipDialog: dismiss + callback
                val dlg = target as LowBatteryTipDialog
                dlg.dismiss()
                dlg.listener?.onAction()
            }

            6 -> { // MicrophoneTipPopup: request permissions by list
                val pop = target as MicrophoneTipPopup
                val act = pop.activity
                // With no activity attached, or with every key in encodedKeys already granted,
                // nothing is requested and the popup is only dismissed.
                if (act != null && !hasAllPermissions(act, SleepTimeUtils.encodedKeys)) {
                    // Once asked for and without a rationale, the request is not shown again: open app settings instead
                    if (!PermissionHelper.Checker.isGranted(act, SleepTimeUtils.encodedKeys[0])) {
                        PermissionSettings.openAppSettings(act)
                    } else {
                        PermissionHelper.request(act, SleepTimeUtils.encodedKeys, SleepTimeUtils.portPrimary)
                    }
                }
                // The popup is dismissed on every path, whether or not a request or the settings
                // screen was opened.
                pop.dismiss()
            }

            else -> { // WeekFragment next click
                val frag = target as WeekFragment
                val vp = frag.requireView().findViewById<ViewPager2>(R.id.statistic_week_viewpager)
                // The next index is clamped to the last page. With itemCount 5, currentItem 2
                // gives 3, and currentItem 4 gives 4, because 5 would pass the last index.
                val nextIndex = if (vp.currentItem + 1 > frag.pagerAdapter.itemCount - 1) {
                    frag.pagerAdapter.itemCount - 1
                } else {
                    vp.currentItem + 1
                }
                frag.updateNavButtons(nextIndex)
                SleepPreferences.statistic_cache_state = false
            }
        }
    }

}
