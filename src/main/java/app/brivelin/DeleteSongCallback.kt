package app.brivelin

import androidx.compose.ui.platform.x_2
import common.CalendarUtil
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
        if ((fragment.w() is BriveLinActivity)) {
            val activity = (fragment.w() as BriveLinActivity?)
            val binder = activity?.soundBinder()
            if ((binder != null)) {
                val currentMix = binder.currentMix()
                if ((currentMix != null)) {
                    val order = currentMix.order
                    if ((order == song.order)) {
                        activity?.showEmptyPlayer()
                        binder.stopPlaylist(true)
                        EventCenter.getInstance().send(x_2.q("", ""))
                    }
                }
            }
        }
        MixManager.getInstance(fragment.l0()).deleteMix(fragment.l0(), song)
        val mixGroups = MixManager.buildMixGroups(fragment.w())
        fragment.mixes = mixGroups
        fragment.pagerAdapter.items = mixGroups
        fragment.pagerAdapter.j()
        val activity = fragment.l0()
        CalendarUtil.showToast(activity, R.string.deleted_success)
    }
}
