/*
 * Handles the two answers of the confirm dialog shown when leaving the mix editor. Cancel puts
 * back originalMix, brings the bound sound service in line with it, then finishes the activity.
 * Confirm hands off to MixCustomActivity.saveAndFinish.
 */
package app.mix.custom

import confirm.ConfirmDialog
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.MixCustomActivity

class ActivityActionListener(
    val activity: MixCustomActivity
) :
    ConfirmDialog.ConfirmCallback {
    override fun onCancel() {
        activity.currentMix?.copyFrom(activity.originalMix)

        if (activity.isServiceBound()) {
            if (activity.isPlaying) {
                // A null currentMix gives null == 0, which is false, so it goes to setPlaylist
                // rather than pausing.
                val hasNoEntries = activity.currentMix?.entries?.size == 0

                if (hasNoEntries) {
                    activity.soundService?.pauseAudio()
                    activity.soundService?.replacePlaylist(activity.currentMix)
                } else {
                    activity.soundService?.setPlaylist(activity.currentMix)
                }
            } else {
                activity.soundService?.replacePlaylist(activity.currentMix)
            }
        }
        activity.finish()
    }

    override fun onConfirm() {
        MixCustomActivity.saveAndFinish(activity)
    }
}
