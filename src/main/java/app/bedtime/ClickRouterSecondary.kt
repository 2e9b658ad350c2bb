/*
 * Handles a third set of clicks by actionId: confirming the bedtime picker, marking premium,
 * closing screens, opening alarm settings, answering dialogs and toggling BriveLin playback.
 * target is untyped and is cast for each branch, so a mismatched pairing throws only when the view
 * is clicked.
 */
package app.bedtime

import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.x_2
import app.dialog.AudioPermissionDialog
import app.dialog.ChargingFloatDialog
import app.mix.ui.MixesFragment
import app.util2.Prefs
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity
import melvilor.sleeptracker.sleep.sleepmusic.setting.language.LanguageActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.brivelin.BriveLinActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.AudioDeletePopup

class ClickRouterSecondary(val target: Any, val actionId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                val fragment = target as BedTimeDialogFragment
                // The picker values are read before dismissInternal and passed to onTimeSelected.
                val hour = fragment.hourPicker.value
                val minute = fragment.minutePicker.value
                fragment.onTimeSelected(hour, minute)
                fragment.dismissInternal(false, false)
            }

            1 -> {
                val fragment = target as MixesFragment
                val bannerView = fragment.premiumToastView
                if (bannerView != null) {
                    bannerView.visibility = View.GONE
                }
                fragment.isPremium = true
                Prefs.getInstance(fragment.activity).putBoolean(MixesFragment.KEY_PREMIUM, true)
            }

            2 -> {
                val activity = target as LanguageActivity
                activity.finish()
            }

            3 -> {
                val activity = target as SleepActivity
                // The pending hideDarkenTask is removed first. isPlaying becomes false when no
                // binder is bound.
                activity.mainHandler.removeCallbacks(activity.hideDarkenTask)
                val binder = activity.soundBinder
                // Remember whether sound was playing before leaving for the alarm settings
                activity.isPlaying = binder != null && binder.isPlaying()
                val intent = Intent(activity, AlarmSettingActivity::class.java)
                // Extra value 2 here, where ClickRouter id 5 passes 1 to the same screen.
                intent.putExtra(x_2.q("", ""), 2)
                activity.startActivity(intent)
            }

            4 -> {
                ChargingFloatDialog.disableAndDismiss(target as ChargingFloatDialog)
            }

            5 -> {
                // Mirrors ClickRouterAlt id 9, but runs onLater instead of onGrant.
                val dialog = target as AudioPermissionDialog
                val callback = dialog.onLater
                if (callback != null) {
                    callback.invoke()
                }
                dialog.dismiss()
            }

            6 -> {
                val activity = target as BriveLinActivity
                val binder = activity.soundService
                // Only pauses or resumes. With nothing playing and no playlist, the tap does
                // nothing. ClickRouterAlt id 7 loads the current mix in that case.
                if (binder != null) {
                    if (binder.isPlaying()) {
                        binder.pauseAudio()
                    } else if (binder.hasPlaylist()) {
                        binder.pausePlayback(false)
                    }
                }
            }

            else -> {
                // Any id other than 0 to 6 runs the popup listener's onDownload, if a listener is
                // set, and then dismisses the popup.
                val callback = target as AudioDeletePopup
                callback.listener?.onDownload()
                callback.dismiss()
            }
        }
    }
}
