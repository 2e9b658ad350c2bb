/*
 * A second shared click listener follows the same pattern: kind picks one of thirteen actions (0
 * to 12) on a target cast to the expected type, and any other kind falls through to a permission
 * check for a SleepErrorTipAdapter. Many branches only build a dialog, attach a listener object
 * from another class, and show it. Kind 12 mirrors ActionClickHandler's calendar branch but pages
 * forward. The settings branch builds a locale-specific privacy-policy URL and passes it in an
 * intent.
 */
package app.main

import app.sleep.adapter.SleepErrorTipAdapter
import app.ads.AdConfig
import app.alarm.dialog.RingtoneDialog
import app.alarm.dialog.SnoozeDialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.x0_2
import app.bedtime.MultiActionClickListener
import util.CalendarUtil
import callbacks.RenameMixCallback
import com.cytevex.widget.calendarview.CalendarView
import dev.bravavia.common.core.activity.PolicyActivity
import app.dialog.BasePermissionDialog
import app.dialog.FirstGuideDialog
import app.dialog.SleepErrorDialog
import app.debug.compose.DebugClickDispatcher
import app.draw.AppUtils2
import logging.ErrorLogger
import app.history.TrackerFragment
import logging.Logger
import `in`.RenameMixSoundDialog
import network.GuideSupportChecker
import app.cytetro.PermissionGuideManager
import crash.ErrorReporter
import settings.OptionDialog
import settings.SettingFragment
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugAdActivity
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayMenuPop
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.SetScreenModeActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity
import app.support2.PremiumPackageChecker
import app.util2.NotificationHelper2
import app.util2.PermissionSettings

/** Shared click listener; [kind] selects which screen action runs on [target]. */
class ClickHandler(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Every listed branch returns, so the adapter code at the end runs only for unlisted kinds. A
     * target of the wrong type throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                val binder = activity.playerService
                if (binder != null) {
                    // Opens the player with the service's current playlist and playing flag,
                    // passing 1001 through to PlayActivity.launch. When no service is bound,
                    // nothing is launched or logged.
                    PlayActivity.launch(activity, binder.currentPlaylist, binder.isPlaying, 1001)
                    Logger.tag(x_2.q("", ""))
                    Logger.log(x_2.q("", ""))
                }
                return
            }
            1 -> {
                val activity = target as DebugActivity
                NotificationHelper2.showWakeUpNotification(activity)
                return
            }
            2 -> {
                val activity = target as DebugAdActivity
                // The dialog receives its title plus three AdConfig collections: names, enabled
                // flags and keys.
                activity.showMultiChoiceDialog(DebugAdActivity.title4, AdConfig.adNames, AdConfig.adEnabled, AdConfig.adKeys)
                return
            }
            3 -> {
                val activity = target as PremiumActivity
                // Checks run in order: network first, then the premium package, and only then the
                // purchase. Offline, the network toast shows even if the package is also missing.
                if (!GuideSupportChecker.isNetworkAvailable(activity)) {
                    val msg = activity.getString(R.string.network_try_again)
                    AppUtils2.showToast(activity, msg, 0)
                } else if (!PremiumPackageChecker.isPremiumAppInstalled(activity)) {
                    CalendarUtil.showToast(activity, R.string.purchase_error_tip)
                } else {
                    activity.startPurchase(PremiumActivity.PurchaseCallback(activity))
                }
                return
            }
            4 -> {
                val pop = target as PlayMenuPop
                val listener = pop.menuListener
                if (listener != null) {
                    // The menu listener must be a MenuPopListener; its parent supplies the
                    // activity whose current mix is renamed.
                    val activity = (listener as PlayActivity.MenuClickListener.MenuPopListener).parent.activity
                    val callback = RenameMixCallback(activity)
                    val renameDialog = RenameMixSoundDialog()
                    // editMode and listener are set before showDialog, so they are already in
                    // place when the dialog appears.
                    renameDialog.editMode = true
                    renameDialog.listener = callback
                    renameDialog.showDialog(activity.supportFragmentManager, activity.currentMix)
                }
                pop.dismiss()
                return
            }
            5 -> {
                val activity = target as GeneralSettingActivity
                val optionDialog = OptionDialog(activity)
                // Option choices are handled by MultiActionClickListener with kind 4.
                optionDialog.listener = MultiActionClickListener(activity, 4)
                optionDialog.show()
                return
            }
            6 -> {
                val activity = target as SetScreenModeActivity
                activity.setScreenMode(false)
                return
            }
            7 -> {
                val fragment = target as SettingFragment
                val context = fragment.context
                // The context is null when the fragment is detached; then nothing happens, and the
                // requireContext calls below, which would throw, are never reached.
                if (context != null) {
                    val title = fragment.requireContext().getString(R.string.privacy_policy)
                    val color = fragment.requireContext().getColor(R.color.colorPrimaryDark)
                    val policyExtra = x_2.q("", "")
                    val intent = Intent(context, PolicyActivity::class.java)
                    val urlKey = x_2.q("", "")
                    val builder = StringBuilder("https://policy.example/privacypolicy.html")
                    val locale = context.resources.configuration.locale
                    val language = locale?.language
                    // Append the locale (language, plus country when known) to the policy URL
                    val suffix = if (locale != null && !TextUtils.isEmpty(language)) {
                        val country = locale.country
                        val localeTag = if (!TextUtils.isEmpty(country))
                            x0_2.builderOf(language).append(x_2.q("", "")).append(country).toString()
                        else
                            language
                        x_2.q("", "") + localeTag
                    } else {
                        ""
                    }
                    // The base URL with the locale suffix goes under urlKey. Colour, title and a
                    // false flag are added as further extras.
                    intent.putExtra(urlKey, builder.append(suffix).toString())
                    intent.putExtra(x_2.q("", ""), color)
                    intent.putExtra(x_2.q("", ""), policyExtra)
                    intent.putExtra(x_2.q("", ""), title)
                    intent.putExtra(x_2.q("", ""), false)
                    context.startActivity(intent)
                    // The singleton is obtained before the static log call.
                    ErrorReporter.getInstance()
                    ErrorReporter.log(x_2.q("", ""))
                    // The pending flag is cleared only after the policy screen has been started.
                    SettingFragment.clearPendingFlag()
                }
                return
            }
            8 -> {
                val activity = target as AlarmSettingActivity
                val snoozeDialog = SnoozeDialog(activity)
                // Clicks inside the snooze dialog go to DebugClickDispatcher with kind 6.
                snoozeDialog.clickListener = DebugClickDispatcher(activity, 6)
                snoozeDialog.show()
                return
            }
            9 -> {
                val dialog = target as RingtoneDialog
                dialog.dismiss()
                return
            }
            10 -> {
                val dialog = target as FirstGuideDialog
                // handleClick receives the clicked view before dismissal, so the dialog can still
                // act on it.
                dialog.handleClick(view)
                dialog.dismiss()
                return
            }
            11 -> {
                val dialog = target as SleepErrorDialog
                dialog.dismiss()
                return
            }
            12 -> {
                val fragment = target as TrackerFragment
                val calendarView = fragment.findCachedViewById(R.id.calendarViewMonth) as CalendarView
                // Same pager order as the backward case, r then p then o, but it moves to
                // currentItem + 1; for example, 5 becomes 6.
                if (calendarView.r.visibility == View.VISIBLE) {
                    val pager = calendarView.r
                    pager.w(pager.currentItem + 1, true)
                } else if (calendarView.p.visibility == View.VISIBLE) {
                    val pager = calendarView.p
                    pager.w(pager.currentItem + 1, true)
                } else {
                    val pager = calendarView.o
                    pager.w(pager.currentItem + 1, true)
                }
                return
            }
        }
        // Reached for any kind outside 0 to 12.
        val adapter = target as SleepErrorTipAdapter
        val context = adapter.context
        // Only acts when the adapter's context is a MainActivity; any other context makes the
        // click do nothing.
        if (context is MainActivity) {
            val manager = PermissionGuideManager.getInstance()
            // When a settings redirect is needed, the guide dialog is shown with a
            // BasePermissionDialog whose callback holds the same manager. Otherwise the event is
            // only logged.
            if (PermissionSettings.needsSettingsRedirect(manager)) {
                manager.showGuideDialog(context, BasePermissionDialog(context, PermissionGuideCallback(manager)), false)
            } else {
                ErrorLogger.getInstance().log(x_2.q("", ""))
            }
        }
    }
}
