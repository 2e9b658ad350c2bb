/*
 * Dispatches clicks for many screens through one View.OnClickListener. The action code given to
 * the constructor picks a branch in onClick, and host is cast to the type that branch expects, so
 * a host that does not match its code throws ClassCastException at click time. Depending on the
 * branch, a click opens a screen, shows a dialog or popup, dismisses a dialog or popup, or steps
 * the weekly statistics pager back. Any code outside 0 to 9 falls to the chart-page help branch.
 */
package app.custom

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdConfig
import app.dialog.BatteryGuideDialog
import app.dialog.HelpTipDialog
import app.history.WeekStatisticsFragment
import app.mix.custom.ResetConfirmListener
import app.prefs.SleepPreferences
import settings.AppSettings
import app.sleep.adapter.SleepChartAdapter
import app.utils.SleepTimeUtils
import confirm.ConfirmDialog
import settings.RateCallback
import settings.SettingFragment
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugAdActivity
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.MixCustomActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.settime.SetTimeActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.brivelin.BriveLinActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.DeletePopup
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity
import ui.ratedialog.RatingHelper

class ButtonClickListener(val host: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val fragment = host as CustomFragment
                // Premium users get no reaction. Other users have the premium source recorded as 2
                // before the purchase screen opens.
                if (!AppSettings.isPremium()) {
                    SleepTimeUtils.setPremiumSource(2)
                    PremiumActivity.launch(fragment.activity)
                }
            }

            1 -> {
                val activity = host as DebugActivity
                WakeUpActivity.Launcher.launch(activity)
            }

            2 -> {
                val activity = host as DebugAdActivity
                val title1 = DebugAdActivity.title1
                val choices = AdConfig.choices
                val checkedStates = AdConfig.checkedStates
                val labels = AdConfig.labels
                // The title comes from DebugAdActivity, while the choices, checked states and
                // labels are read from AdConfig when the click happens.
                activity.showMultiChoiceDialog(title1, choices, checkedStates, labels)
            }

            3 -> {
                val activity = host as MixCustomActivity
                val factory = ConfirmDialog.Factory
                val dialog = factory.create(
                    activity,
                    activity.getString(R.string.dialog_check_reset_sound),
                    activity.getString(R.string.cancel),
                    activity.getString(R.string.action_reset),
                    ResetConfirmListener(activity)
                )
                dialog.show()
            }

            4 -> {
                val fragment = host as SettingFragment
                val context = fragment.context
                // A fragment without a context is skipped. An Exception thrown while building or
                // showing the rating dialog is printed and does not leave onClick.
                if (context != null) {
                    try {
                        RatingHelper(context).showDialog(
                            context,
                            fragment.getString(R.string.app_name),
                            RateCallback(fragment)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            5 -> {
                val activity = host as SleepActivity
                val pop = activity.permissionTipPop
                // The popup is anchored to the clicked view, so view must be non-null here. When
                // no popup exists, nothing happens.
                pop?.showPopupWindow(view!!)
            }

            6 -> {
                val dialog = host as BatteryGuideDialog
                // The dialog is dismissed before the optional onLater callback runs.
                dialog.dismiss()
                dialog.onLater?.invoke()
            }

            7 -> {
                val activity = host as BriveLinActivity
                val binder = activity.getService()
                // If there is no binder, or no service behind it, 1 is passed instead of the
                // remaining seconds.
                val initialId = binder?.service?.remainingSeconds ?: 1
                val launcher = SetTimeActivity.LAUNCHER
                launcher.launch(activity, initialId)
            }

            8 -> {
                val popup = host as DeletePopup
                val listener = popup.listener
                // The delete callback runs first, and the popup closes even when no listener is
                // set.
                listener?.onDelete()
                popup.dismiss()
            }

            9 -> {
                val fragment = host as WeekStatisticsFragment
                // The fragment's view must exist here, since a null lookup fails the cast to
                // ViewPager2.
                val pager = fragment.view?.findViewById<View>(R.id.statistic_week_viewpager) as ViewPager2
                val newItem = pager.getCurrentItem() - 1
                // The target page is one before the current page, clamped at 0: current page 3
                // gives 2, and current page 0 gives -1, which becomes 0.
                fragment.updateNavButtons(if (newItem < 0) 0 else newItem)
                // After navigation, the statistics cache flag is cleared and the view model is
                // marked not busy.
                SleepPreferences.statistic_cache_state = false
                fragment.viewModel.isBusy = false
            }

            else -> {
                val chartPage = host as SleepChartAdapter.ChartPageAdapter
                // The adapter's context must be non-null, or the !! throws.
                val context = chartPage.context!!
                val factory = HelpTipDialog.Factory
                val title = context.getString(R.string.rem_title)
                val content = context.getString(R.string.help_tip_rem_content)
                factory.create(context, title, content).show()
            }
        }
    }
}
