package app.play

import android.widget.Toast
import confirm.ConfirmDialog
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity
import notification.MixManager

/**
 * Confirms deleting the custom mix open in the player: playback of it stops, the mix is deleted
 * and the player closes.
 */
class DeleteListener(private val activity: PlayActivity) : ConfirmDialog.ConfirmCallback {
    override fun onConfirm() {
        val mix = activity.currentMix
        activity.soundService?.stopPlaylist(true)
        MixManager.getInstance(activity)
        MixManager.deleteMix(activity, mix)
        Toast.makeText(activity, R.string.deleted_success, Toast.LENGTH_SHORT).show()
        activity.finish()
    }

    override fun onCancel() {}
}
