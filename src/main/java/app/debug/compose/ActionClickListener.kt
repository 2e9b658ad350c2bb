/*
 * Runs one of seven click actions, picked by actionType, which is fixed when the listener is
 * built. Each branch casts target to the type that branch expects, so pairing a type with the
 * wrong target throws ClassCastException on the first click rather than at construction. Values 0
 * to 5 match exactly, and every other value runs the WakeUpActivity branch. Most branches build
 * and show a dialog, or send feedback, from the target's context; the pager branch only computes
 * an index and resets a preference.
 */
package app.debug.compose

import android.view.View
import androidx.compose.ui.platform.x_2
import androidx.viewpager2.widget.ViewPager2
import app.ads2.AppOpenAdPlugin
import app.alarm.dialog.DismissListener
import app.alarm.dialog.DownloadStateHandler
import app.alarm.dialog.RingtoneDialog
import app.alarm.dialog.RingtoneTextUpdater
import app.dialog.SleepErrorDialog
import app.draw.AppUtils2
import app.history.WeekFragment
import app.play.DeleteListener
import app.prefs.SleepPreferences
import app.settings.ClearDataListener
import app.support2.FeedbackMailer
import confirm.ConfirmDialog
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayMenuPop
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity

// Click listener shared by several screens; actionType selects the action for the target
class ActionClickListener(
    val target: Any,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> { // showLoginError (DebugActivity)
                val act = target as DebugActivity
                AppUtils2.showToast(act, R.string.login_error)
            }
            1 -> { // deleteMixSong (PlayMenuPop listener)
                val menu = target as PlayMenuPop
                val listener = menu.menuListener
                // When the menu has no listener, no dialog is built, but menu.dismiss() below
                // still runs in both cases.
                if (listener != null) {
                    // The listener must be a MenuPopListener; any other listener type throws
                    // ClassCastException here.
                    val owner = (listener as PlayActivity.MenuClickListener.MenuPopListener).parent
                    val act = owner.activity
                    val title = act.getString(R.string.delete_song)
                    val negative = act.getString(R.string.cancel)
                    val positive = act.getString(R.string.delete)
                    val deleteListener = DeleteListener(act)
                    // The negative button is labelled cancel and the positive button delete;
                    // DeleteListener, bound to the owning activity, receives the dialog's result.
                    val dialog = ConfirmDialog.Factory.create(act, title, negative, positive, deleteListener)
                    dialog.show()
                }
                menu.dismiss()
            }
            2 -> { // deleteAllData (GeneralSettingActivity)
                val act = target as GeneralSettingActivity
                val msg = act.getString(R.string.delete_all_data_des_1_gpt)
                val left = act.getString(R.string.btn_no)
                val right = act.getString(R.string.btn_yes)
                val listener = ClearDataListener(act)
                // The same ConfirmDialog factory is used as in branch 1, here with btn_no on the
                // left and btn_yes on the right.
                ConfirmDialog.Factory.create(act, msg, left, right, listener).show()
            }
            3 -> { // showRingtoneDialog (AlarmSettingActivity)
                val act = target as AlarmSettingActivity
                x_2.q("KW8gdBR4dA==", "IsJNqDZd")
                val dialog = RingtoneDialog(act)
                val downloadStateHandler = DownloadStateHandler(act)
                x_2.q("C2kfdD1uFHI=", "8ztr2Luu")
                // Both callbacks are assigned before the dialog is stored and shown, so no
                // selection or cancel can arrive unhandled.
                dialog.onRingtoneSelected = downloadStateHandler
                val textUpdater = RingtoneTextUpdater(act)
                x_2.q("WmkGdC1uI3I=", "Pc6uHFZQ")
                dialog.onCancel = textUpdater
                // The dialog is stored on the activity and then read back from pendingCallback to
                // show it. The ?. call skips show() whenever that read yields null.
                act.pendingCallback = dialog
                val dismissListener = DismissListener(act, 0)
                dialog.setOnDismissListener(dismissListener)
                val shownDialog = act.pendingCallback
                shownDialog?.show()
            }
            4 -> { // sendFeedback (SleepErrorDialog)
                val dialog = target as SleepErrorDialog
                val hostActivity = dialog.activity
                // The mail is started from the dialog's host activity before the dialog is
                // dismissed.
                FeedbackMailer.sendFeedbackEmail(hostActivity)
                dialog.dismiss()
            }
            5 -> { // switchWeek(false) (WeekFragment)
                val frag = target as WeekFragment
                val viewPager = frag.requireView().findViewById<View>(R.id.statistic_week_viewpager) as ViewPager2
                var pagerItemCount = viewPager.currentItem
                val defaultPagerItemCount = 1
                // Steps back one page and clamps at the first page. For example, currentItem 3
                // gives 2, and currentItem 0 gives -1, which becomes 0. The pager itself is not
                // moved here; only updateNavButtons receives the index.
                pagerItemCount -= defaultPagerItemCount
                if (pagerItemCount < 0) pagerItemCount = 0
                frag.updateNavButtons(pagerItemCount)
                SleepPreferences.statistic_cache_state = false
            }
            else -> { // 6: snooze (WakeUpActivity's snooze button)
                // Any actionType other than 0 to 5 reaches this branch, not only 6.
                val act = target as WakeUpActivity
                val fromSwipe = true
                // The snooze button: the next alarm time is worked out from the snooze length
                // (fromSwipe is true on this click path), and the app-open ad is shown after it.
                act.showSnoozeTips(fromSwipe)
                AppOpenAdPlugin.instance.show(act)
            }
        }
    }
}
