/*
 * Routes a click by actionId to one of thirteen actions, mostly opening premium, language or
 * screen-mode screens, answering dialogs and toggling sleep sound playback. target is untyped, so
 * a wrong pairing fails only when the view is clicked. Id 0 matches ClickRouter. The else branch
 * also handles ConfirmDialog, but here it calls onConfirm instead of onCancel. State lives in the
 * targets and in shared stores such as Prefs, SleepPreferences and MixManager.
 */
package app.bedtime

import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.x_2
import settings.AppSettings
import confirm.ConfirmDialog
import app.dialog.AudioPermissionDialog
import app.dialog.ChargingFloatDialog
import app.history.TrackerFragment
import logging.Logger
import notification.MixManager
import app.mix.ui.MixesFragment
import app.ui.dialog.PermissionDialog
import app.prefs.SleepPreferences
import settings.SettingFragment
import app.util2.Prefs
import tracking.TrackerUtils
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.dynamic.UnlockSoundsActivity
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.PermissionsSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.SetScreenModeActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.SleepSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.language.LanguageActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.AudioDeletePopup

class ClickRouterAlt(val target: Any, val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val fragment = target as BedTimeDialogFragment
                fragment.dismissInternal(false, false)
            }

            1 -> {
                val activity = target as UnlockSoundsActivity
                activity.startActivity(Intent(activity, PremiumActivity::class.java))
                // The fade transition applies because it is requested right after startActivity.
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }

            2 -> {
                val fragment = target as MixesFragment
                // Opens PremiumActivity and hides the banner if one is shown. It then marks the
                // fragment premium, saves KEY_PREMIUM as true, and records premium entrance 1.
                // ClickRouterSecondary id 1 repeats these steps without the launch or the tracking
                // call.
                PremiumActivity.start(fragment.activity)
                val bannerView = fragment.premiumToastView
                if (bannerView != null) {
                    bannerView.visibility = View.GONE
                }
                fragment.isPremium = true
                Prefs.getInstance(fragment.activity).putBoolean(MixesFragment.KEY_PREMIUM, true)
                TrackerUtils.setPremiumEntrance(1)
            }

            3 -> {
                val activity = target as PermissionsSettingActivity
                activity.finish()
            }

            4 -> {
                val fragment = target as SettingFragment
                val activity = fragment.activity
                // fragment.activity is null when the fragment is detached. Then nothing is
                // launched, but clearPendingFlag still runs.
                if (activity != null) {
                    activity.startActivity(Intent(activity, LanguageActivity::class.java))
                }
                SettingFragment.clearPendingFlag()
            }

            5 -> {
                val activity = target as SleepSettingActivity
                activity.startActivity(Intent(activity, SetScreenModeActivity::class.java))
            }

            6 -> {
                val dialog = target as PermissionDialog
                dialog.cancel()
            }

            7 -> {
                val activity = target as SleepActivity
                // scheduleDarken runs on every tap, even when no sound binder is bound.
                activity.scheduleDarken()
                val binder = activity.soundBinder
                if (binder != null) {
                    // Three cases: if sound is playing, it is paused. If no playlist is loaded,
                    // the current mix is loaded. Otherwise pausePlayback(false) is called.
                    // bindMusic then refreshes the screen from musicItem.
                    if (binder.isPlaying()) {
                        binder.pauseAudio()
                    } else if (!binder.hasPlaylist()) {
                        // Nothing loaded yet: start the selected mix from the beginning
                        Logger.tag(x_2.q("", ""))
                        Logger.info(x_2.q("", ""))
                        val mix = MixManager.getInstance(activity).getCurrentMix()
                        binder.setPlaylist(mix)
                        // The mix's typeId is stored as currentId, so MixManager matches the
                        // playlist handed to the binder.
                        MixManager.getInstance(activity).currentId = mix.typeId
                        // The timer starts with getTimerDuration only when AppSettings reports it
                        // is not off.
                        if (!AppSettings.isTimerOff()) {
                            binder.startTimer(AppSettings.getTimerDuration())
                        }
                    } else {
                        binder.pausePlayback(false)
                    }
                    activity.bindMusic(activity.musicItem)
                }
            }

            8 -> {
                ChargingFloatDialog.dismissOnly(target as ChargingFloatDialog)
            }

            9 -> {
                val dialog = target as AudioPermissionDialog
                // onGrant runs first if it is set, and then the dialog is dismissed.
                val callback = dialog.onGrant
                if (callback != null) {
                    callback.invoke()
                }
                dialog.dismiss()
            }

            10 -> {
                val callback = target as AudioDeletePopup
                // A null listener is skipped, and the popup is still dismissed.
                callback.listener?.onDelete()
                callback.dismiss()
            }

            11 -> {
                val fragment = target as TrackerFragment
                // protect_permission_state_from is set to 2 before checkPermissionAndLoadData is
                // called.
                SleepPreferences.protect_permission_state_from = 2
                fragment.checkPermissionAndLoadData()
            }

            else -> {
                // This is the confirm counterpart of ClickRouter's else branch: onConfirm runs,
                // and then the dialog is dismissed.
                val dialog = target as ConfirmDialog
                val callback = dialog.callback
                if (callback != null) {
                    callback.onConfirm()
                }
                dialog.dismiss()
            }
        }
    }
}
