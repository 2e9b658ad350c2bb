/*
 * Routes clicks from many screens through one listener: kind picks a branch, and target is cast to
 * the type that branch expects, so a mismatched pair throws ClassCastException at click time. Most
 * branches only dismiss, finish or forward to the target. Branch 8 stores a sound duration in
 * SleepPreferences. Branches 9 and 12 pick a timer value for SetTimeActivity, and branch 3
 * restores purchases through BillingManager. Any kind outside 0 to 12 deletes entries through a
 * background coroutine.
 */
package app.bedtime

import adconfig.AdDebugConfig
import android.content.Intent
import android.view.View
import androidx.activity.i_2
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import app.account.LogoutDialog
import app.dialog.InputDialog
import app.dialog.FirstGuideDialog
import app.dialog.SleepErrorDialog
import app.brivelin.BriveLinFragment
import app.prefs.SleepPreferences
import app.sleep.adapter.SleepErrorTipAdapter
import app.statistics.DeleteSourceCoroutine
import app.support2.PremiumPackageChecker
import app.ui.settings.SettingsFragment
import app.ui.settings.SleepPreferencesDialog
import app.util2.SharedFlags
import billing.BillingManager
import billing.PurchaseRestoreListener
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.bed.BedReminderActivity
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugAdActivity
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.settime.SetTimeActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.SetScreenModeActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.brivelin.BriveLinActivity
import threads.CoroutineDispatchers
import timer.TimerSettings

class ClickHandler(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val a = target as BedReminderActivity
                a.onBackPressed()
            }
            1 -> {
                val a = target as DebugActivity
                val dialog = InputDialog(a)
                dialog.onConfirm = DebugActivity.ConfirmCallback(a)
                dialog.show()
            }
            2 -> {
                val a = target as DebugAdActivity
                a.showMultiChoiceDialog(
                    DebugAdActivity.title3,
                    AdDebugConfig.names,
                    AdDebugConfig.enabled,
                    AdDebugConfig.ids
                )
            }
            3 -> {
                val a = target as PremiumActivity
                // Restoring runs only when PremiumPackageChecker reports the premium app
                // installed; otherwise the click does nothing.
                if (PremiumPackageChecker.isPremiumAppInstalled(a)) {
                    val manager = BillingManager.getInstance()
                    val callback = PremiumActivity.RestoreCallback(a)
                    // Locking on the shared BillingManager instance keeps this log-and-connect
                    // pair from interleaving with other code that synchronizes on the same
                    // instance; results reach RestoreCallback through PurchaseRestoreListener.
                    synchronized(manager) {
                        val appContext = a.applicationContext
                        BillingManager.log(appContext, "")
                        manager.connect(appContext, PurchaseRestoreListener(manager, appContext, callback))
                    }
                }
            }
            4 -> {
                val dialog = target as LogoutDialog
                dialog.dismiss()
            }
            5 -> {
                val a = target as GeneralSettingActivity
                a.finish()
            }
            6 -> {
                val a = target as SetScreenModeActivity
                a.setScreenMode(true)
            }
            7 -> {
                val f = target as SettingsFragment
                val context = f.context
                // A detached fragment has no context, and the click is then ignored.
                if (context != null) {
                    // Share the app through the system chooser
                    try {
                        val string = context.getString(R.string.share_content_1)
                        // share_content_1 is a format string; the app name fills its first
                        // placeholder and SharedFlags.tag fills the second.
                        val text = String.format(string, context.getString(R.string.app_name), SharedFlags.tag)
                        val intent = Intent(x_2.q("", ""))
                        intent.type = x_2.q("", "")
                        intent.putExtra(x_2.q("", ""), text)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                        // Set only after startActivity returns, so a failed launch, caught below,
                        // leaves pending unchanged.
                        SharedFlags.pending = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            8 -> {
                val dialog = target as SleepPreferencesDialog
                dialog.dismiss()

                // minutes holds the hourWheel value and seconds the minuteLeftWheel value; with 7
                // and 1 the stored duration is 7*60+30 = 450, with 7 and 0 it is 420, and a null
                // wheel counts as 0.
                val minutes = dialog.hourWheel?.value ?: 0
                val seconds = dialog.minuteLeftWheel?.value ?: 0
                // Whole hours plus an optional half hour
                SleepPreferences.dialog_select_sound_duration = minutes * 60 + if (seconds > 0) 30 else 0
                // The dialog's own listener is told only after the value is stored, so it can read
                // the new duration.
                dialog.confirmListener?.onClick(v)
            }
            9 -> {
                val a = target as SleepActivity
                // Cancels any pending hideDarkenTask on the main handler before leaving for
                // SetTimeActivity.
                a.mainHandler.removeCallbacks(a.hideDarkenTask)

                // timerMinutes is scaled by 60, so a setting of 30 gives a fallback of 1800.
                val currentTimer = TimerSettings.timerMinutes * 60
                val r = a.soundBinder
                // Prefer the running service's timer when one is set
                val stopOffset = if (r?.currentPlaylist != null) r.service.remainingSeconds else 0

                // No playlist, or a remaining value of 0 or less, falls back to the stored timer;
                // with 600 remaining the launch gets 600 instead of 1800.
                val timerMinutes = if (stopOffset > 0) stopOffset else currentTimer
                SetTimeActivity.LAUNCHER.launch(a, timerMinutes)
            }
            10 -> {
                val dialog = target as FirstGuideDialog
                dialog.handleClick(v)
            }
            11 -> {
                val dialog = target as SleepErrorDialog
                dialog.dismiss()
            }
            12 -> {
                val f = target as BriveLinFragment
                // requireActivity throws if the fragment is detached, and the cast requires the
                // fragment to sit in BriveLinActivity.
                val a = f.requireActivity() as BriveLinActivity

                val service = a.getService()

                val currentTimer = TimerSettings.timerMinutes * 60
                val r = service
                // Same choice as branch 9, but read from the activity's service instead of
                // SleepActivity's binder.
                val stopOffset = if (r?.currentPlaylist != null) r.service.remainingSeconds else 0

                val timerMinutes = if (stopOffset > 0) stopOffset else currentTimer
                SetTimeActivity.LAUNCHER.launch(f.requireActivity(), timerMinutes)
            }
            else -> {
                // Nothing is deleted when the adapter has no callback.
                val a = target as SleepErrorTipAdapter
                val viewModel = a.callback
                if (viewModel != null) {
                    // DeleteSourceCoroutine receives the adapter's tripData, dataList, pendingList
                    // and context, and runs on CoroutineDispatchers.background rather than on the
                    // click thread.
                    f1_2.launchDefault(
                        i_2.m(viewModel),
                        CoroutineDispatchers.background,
                        0,
                        DeleteSourceCoroutine(
                            a.tripData,
                            a.dataList,
                            false,
                            viewModel,
                            a.pendingList,
                            a.context,
                            null
                        ),
                        2
                    )
                }
            }
        }
    }
}
