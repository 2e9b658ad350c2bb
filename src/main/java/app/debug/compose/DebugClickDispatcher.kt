/*
 * Runs one of thirteen click actions for debug, settings, tracker, statistics and chart screens,
 * picked by clickType. Values 0 to 11 match exactly, and every other value runs the REM help-tip
 * branch. Each branch casts target to its own type, so a wrong pairing throws ClassCastException
 * when clicked. Several branches only finish or dismiss their target. Others read shared
 * singletons such as SleepRecordManager, PrefsStore and SleepPreferences, or update counters
 * stored on the target.
 */
package app.debug.compose

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.x_2
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdConfig
import app.util3.AppUtils
import app.dialog.BatteryGuideDialog
import app.dialog.HelpTipDialog
import app.history.TrackerFragment
import app.history.WeekStatisticsFragment
import logging.Logger
import app.brivelin.BriveLinFragment
import utils.CommonUtils
import app.prefs.PrefsStore
import app.prefs.SleepPreferences
import app.settings.SettingDialog
import settings.SettingFragment
import app.sleep.adapter.SleepChartAdapter
import app.support2.FeedbackMailer
import microphone.MicrophoneState
import app.util2.MicrophoneTipHelper
import sleep.score.SleepRecordManager
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugAdActivity
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.SetScreenModeActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepLoadingActivity

// Click listener shared by several screens; clickType selects the action for the target
class DebugClickDispatcher(
    val target: Any,
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> { // importRecords (DebugActivity)
                val act = target as DebugActivity
                // The whole import runs while holding the SleepRecordManager monitor. Each return
                // releases it and stops the import with nothing inserted: one when there is no
                // database, one when loading fails or yields null.
                synchronized(SleepRecordManager) {
                    x_2.q("GW9cdFd4dA==", "xUz227C9")
                    val database = SleepRecordManager.database ?: return
                    // Any Throwable from loadJsonConfigs is logged and then handled like a null
                    // result.
                    val records = try {
                        CommonUtils.loadJsonConfigs(act)
                    } catch (e: Throwable) {
                        Logger.instance.logError(e)
                        null
                    } ?: return
                    // Each loaded record's header is inserted through userSleepDataDao one at a
                    // time. This loop does no duplicate check of its own, so the outcome of a
                    // repeated import depends on the DAO.
                    val iterator = records.iterator()
                    while (iterator.hasNext()) {
                        val header = iterator.next().header
                        database.userSleepDataDao.insert(header)
                    }
                }
            }
            1 -> { // showMultiChoiceDialog (DebugAdActivity)
                val act = target as DebugAdActivity
                val title = DebugAdActivity.title2
                val choices = AdConfig.choices
                val checked = AdConfig.checked
                val values = AdConfig.defaults
                // All four dialog inputs come from static fields, so the dialog's contents do not
                // depend on the clicked view.
                act.showMultiChoiceDialog(title, choices, checked, values)
            }
            2 -> { // finish (PremiumActivity)
                val act = target as PremiumActivity
                act.finish()
            }
            3 -> { // finish (SetScreenModeActivity)
                val act = target as SetScreenModeActivity
                act.finish()
            }
            4 -> { // sendFeedback (SettingFragment)
                val frag = target as SettingFragment
                val activity = frag.activity
                if (activity != null) {
                    // When the fragment has no activity, nothing happens. Otherwise flagFalse is
                    // set before the mail is started, and the pending flag is cleared after it.
                    AppUtils.flagFalse = true
                    FeedbackMailer.sendFeedbackEmail(activity)
                    SettingFragment.clearPendingFlag()
                }
            }
            5 -> { // dismiss (SettingDialog)
                val dialog = target as SettingDialog
                dialog.dismiss()
            }
            6 -> { // onConfirmClick (AlarmSettingActivity)
                val act = target as AlarmSettingActivity
                act.updateSnoozeText()
            }
            7 -> { // flipMicrophoneTipHandler (SleepActivity)
                val act = target as SleepActivity
                // Returns early if the view is missing or not VISIBLE; in those cases no tip is
                // shown and timerMinutes stays unchanged.
                val btnMicrophoneAbout = act.findViewCached(R.id.microphone_about) as AppCompatImageView? ?: return
                if (btnMicrophoneAbout.visibility != View.VISIBLE) return
                val isSleepSettingGuide: Boolean = PrefsStore.isSleepSettingGuide
                if (!isSleepSettingGuide) {
                    // Case 2: not sleep setting guide mode, directly show tip
                    MicrophoneTipHelper.showTip(act, view, act.micStatus)
                } else {
                    // Case 1: sleep setting guide mode, track click count and change displayed tip text
                    val prevTimerMinutes = act.timerMinutes
                    // In guide mode, timerMinutes counts clicks. Starting from 0, five clicks show
                    // FIRST, SECOND, THIRD, DEFAULT, DEFAULT, and the fifth click's value of 5
                    // then resets the counter to 0.
                    act.timerMinutes = prevTimerMinutes + 1
                    val micState = when (act.timerMinutes) {
                        1 -> {
                            MicrophoneState.FIRST
                        }

                        2 -> {
                            MicrophoneState.SECOND
                        }

                        3 -> {
                            MicrophoneState.THIRD
                        }

                        else -> {
                            MicrophoneState.DEFAULT
                        }
                    }
                    MicrophoneTipHelper.showTip(act, view, micState)

                    // Reset timerMinute after max reached
                    if (act.timerMinutes > 4) {
                        // The reset comes after the tip is shown, so the click that reaches 5
                        // still shows DEFAULT.
                        act.timerMinutes = 0
                    }
                }
            }
            8 -> { // dismiss (BatteryGuideDialog)
                val dialog = target as BatteryGuideDialog
                // The dialog is dismissed before onGrant runs, and a null onGrant is skipped.
                dialog.dismiss()
                dialog.onGrant?.invoke()
            }
            9 -> { // finish (BriveLinFragment)
                val frag = target as BriveLinFragment
                // If the fragment is detached, the ?. call skips finish().
                frag.activity?.finish()
            }
            10 -> { // launchLoadingPage (TrackerFragment)
                val frag = target as TrackerFragment
                // requireActivity throws IllegalStateException if the fragment is not attached.
                SleepLoadingActivity.start(frag.requireActivity())
            }
            11 -> { // switchWeek(true) (WeekStatisticsFragment)
                val frag = target as WeekStatisticsFragment
                val viewPager =
                    frag.requireView().findViewById<View>(R.id.statistic_week_viewpager) as ViewPager2
                var pagerItemCount = viewPager.currentItem
                val defaultPagerItemCount = 1
                // Steps forward one page and clamps to the last index. For example, with 4 items
                // and currentItem 3, the index 4 exceeds maxIndex 3 and becomes 3.
                pagerItemCount += defaultPagerItemCount
                val pagerAdapter = frag.pagerAdapter
                var adapter = if (pagerAdapter != null) pagerAdapter.itemCount else 0
                // Clamp to the last page, index range is [0, adapterItemCount-1]
                val maxIndex = adapter - 1
                if (pagerItemCount > maxIndex) {
                    val pagerAdapter2 = frag.pagerAdapter
                    adapter = if (pagerAdapter2 != null) pagerAdapter2.itemCount else 0
                    pagerItemCount = adapter - 1
                }
                frag.updateNavButtons(pagerItemCount)
                SleepPreferences.statistic_cache_state = false
                // Unlike the backward step in ActionClickListener, this branch also clears
                // viewModel.isBusy.
                frag.viewModel.isBusy = false
            }
            else -> { // 12: showRemHelpTipDialog (ChartPageAdapter)
                val adapter = target as SleepChartAdapter.ChartPageAdapter
                // The !! throws NullPointerException if the adapter has no context.
                val context: Context = adapter.context!!
                x_2.q("BG8CdD14dA==", "beJ46GbY")
                val title = context.getString(R.string.rem_title)
                val content = context.getString(R.string.help_tip_rem_content)
                HelpTipDialog.Factory.create(context, title, content).show()
            }
        }
    }
}
