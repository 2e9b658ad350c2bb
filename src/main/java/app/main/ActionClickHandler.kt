/*
 * One click listener serves several screens: the integer kind, fixed at construction, picks which
 * action runs, and target is cast to the type that branch expects. Each matched branch returns
 * early, so only an unmatched kind reaches the final SleepErrorTipAdapter action. Playback
 * toggling does not call the service directly but posts StopPlaybackRunnable or
 * StartPlaybackRunnable to the activity's handler. The calendar branch steps back one page on
 * whichever pager is visible.
 */
package app.main

import app.sleep.adapter.ResetTripCoroutine
import app.sleep.adapter.SleepErrorTipAdapter
import app.alarm.dialog.RingtoneDialog
import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import com.cytevex.widget.calendarview.CalendarView
import confirm.ConfirmDialog
import app.dialog.SleepErrorDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import app.history.TrackerFragment
import dialog.ChangeCoverDialogFragment
import settings.ClearCacheCallback
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.bed.BedReminderActivity
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugAdActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayMenuCallback
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayMenuPop
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity

/** Shared click listener; [kind] selects which screen action runs on [target]. */
class ActionClickHandler(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * The clicked view is not read by any branch. A target of the wrong type for its kind throws
     * ClassCastException at the cast.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // With no bound player service the click does nothing.
                val binder = activity.playerService ?: return
                val handler = activity.handler
                // The stop path posts one runnable that both pauses the service and updates the
                // activity, so both steps run later on the handler's thread, in that order.
                if (binder.isPlaying) {
                    handler.post(StopPlaybackRunnable(binder, activity))
                    return
                }
                // Resuming needs something to play; with neither a playlist nor queued songs the
                // click is ignored.
                if (binder.hasPlaylist() || binder.hasQueuedSongs()) {
                    handler.post(StartPlaybackRunnable(binder, activity))
                }
                return
            }
            1 -> {
                val activity = target as BedReminderActivity
                val views = activity.dayViews
                val count = views.size
                // Selects every day view and sets the matching repeatDays entry, so repeatDays
                // must be at least as long as dayViews. The repeat-all state is refreshed once per
                // day.
                for (i in 0 until count) {
                    views[i].setSelected(true)
                    activity.repeatDays[i] = true
                    activity.updateRepeatAllState()
                }
                return
            }
            2 -> {
                val activity = target as DebugActivity
                // Finishing after the start removes the debug screen from the back stack.
                activity.startActivity(Intent(activity, DebugAdActivity::class.java))
                activity.finish()
                return
            }
            3 -> {
                val pop = target as PlayMenuPop
                val listener = pop.menuListener
                // Without a menu listener no dialog is shown, but the popup is still dismissed
                // below.
                if (listener != null) {
                    val menuListener = listener as PlayActivity.MenuClickListener.MenuPopListener
                    val menuHandler = menuListener.parent
                    PlayActivity.animateControls(menuHandler.activity, false)
                    val callback = PlayMenuCallback(menuListener)
                    val changeCoverDialog = ChangeCoverDialogFragment()
                    changeCoverDialog.listener = callback
                    val activity = menuHandler.activity
                    val fragmentManager = activity.supportFragmentManager
                    val mix = activity.currentMix
                    // The cover dialog is shown for the activity's current mix. Its result goes to
                    // PlayMenuCallback, which wraps the menu listener.
                    changeCoverDialog.showChangeCover(fragmentManager, x_2.q("", ""), mix)
                }
                pop.dismiss()
                return
            }
            4 -> {
                val activity = target as GeneralSettingActivity
                // The message comes first, then the "no" and "yes" labels; ClearCacheCallback
                // receives the outcome.
                ConfirmDialog.create(
                    activity,
                    activity.getString(R.string.sure_to_clear_caches_1_gpt),
                    activity.getString(R.string.btn_no),
                    activity.getString(R.string.btn_yes),
                    ClearCacheCallback(activity)
                ).show()
                return
            }
            5 -> {
                val dialog = target as RingtoneDialog
                // The optional cancel callback runs before dismissal; when it is null, the dialog
                // only closes.
                dialog.onCancel?.invoke()
                dialog.dismiss()
                return
            }
            6 -> {
                val dialog = target as SleepErrorDialog
                dialog.dismiss()
                return
            }
            7 -> {
                val fragment = target as TrackerFragment
                val calendarView = fragment.findCachedViewById(R.id.calendarViewMonth) as CalendarView
                // Pagers are checked in order r, p, o, and the first visible one moves to the
                // previous item. For example, currentItem 5 becomes 4. If neither r nor p is
                // visible, o is used without checking.
                if (calendarView.r.visibility == View.VISIBLE) {
                    val pager = calendarView.r
                    pager.w(pager.currentItem - 1, true)
                } else if (calendarView.p.visibility == View.VISIBLE) {
                    val pager = calendarView.p
                    pager.w(pager.currentItem - 1, true)
                } else {
                    val pager = calendarView.o
                    pager.w(pager.currentItem - 1, true)
                }
                return
            }
        }
        // Any kind not listed above, such as 8 or -1, ends here.
        val adapter = target as SleepErrorTipAdapter
        // Launches the adapter's coroutine in the shared scope
        f1_2.launchDefault(GlobalScope, Dispatchers.IO, 0, ResetTripCoroutine(adapter, null), 2)
    }
}
