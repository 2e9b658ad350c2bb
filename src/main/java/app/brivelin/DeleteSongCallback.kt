/*
 * Handles the answer to a delete-song confirmation. Cancelling does nothing. Confirming first
 * stops playback if the mix being deleted is the one now playing, then removes it through
 * MixManager and rebuilds the grouped mix list. The rebuilt groups go to the fragment, its type
 * adapter and its pager adapter, so all three hold the same list before the success toast is
 * shown.
 */
package app.brivelin

import androidx.compose.ui.platform.x_2
import util.CalendarUtil
import confirm.ConfirmDialog
import events.EventCenter
import notification.MixManager
import app.model.Resource
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.brivelin.BriveLinActivity

class DeleteSongCallback(private val fragment: BriveLinFragment, private val song: Resource) : ConfirmDialog.Listener {

    override fun onCancel() {
    }

    override fun onConfirm() {
        if ((fragment.activity is BriveLinActivity)) {
            val activity = (fragment.activity as BriveLinActivity?)
            val binder = activity?.getService()
            if ((binder != null)) {
                val currentMix = binder.currentPlaylist
                if ((currentMix != null)) {
                    val order = currentMix.order
                    // The deleted song counts as playing only when its order value equals the
                    // current playlist's order; with no bound service or no current playlist, this
                    // step is skipped.
                    if ((order == song.order)) {
                        activity?.showEmptyPlayer()
                        binder.stopPlaylist(true)
                        EventCenter.getInstance().send(x_2.q("", ""))
                    }
                }
            }
        }
        // Deletion and the list rebuild run whether or not the playback checks above matched.
        MixManager.getInstance(fragment.requireActivity()).deleteMix(fragment.requireActivity(), song)
        val mixGroups = MixManager.buildMixGroups(fragment.activity!!)
        fragment.mixes = mixGroups
        fragment.typeAdapter.items = mixGroups
        fragment.typeAdapter.notifyDataSetChanged()
        fragment.pagerAdapter.items = mixGroups
        fragment.pagerAdapter.notifyDataSetChanged()
        val activity = fragment.requireActivity()
        CalendarUtil.showToast(activity, R.string.deleted_success)
    }
}
