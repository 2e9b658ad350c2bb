package app.mix.ui

import androidx.activity.i_2
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import bo.CalendarUtil
import app.model.Resource
import ln.SetPlayingJob
import ln.SharedViewModel
import ro.ConfirmDialog
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService
import notification.MixManager

class DeleteConfirmListener(private val fragment: MixesFragment, private val mix: Resource) :
    ConfirmDialog.Callback {
    override fun onConfirm() {
        if (fragment.w() is MainActivity) {
            val activity: MainActivity? = fragment.w() as MainActivity

            val playerService: SoundService.PlayerBinder? = activity!!.getPlayerService()
            if (playerService != null) {
                val playlist: Resource? = playerService.getCurrentPlaylist()
                if (playlist != null && playlist.order == mix.order) {
                    val viewModel: SharedViewModel =
                        fragment.sharedViewModel.value as SharedViewModel
                    f1_2.C(
                        i_2.m(viewModel),
                        null,
                        0,
                        SetPlayingJob(viewModel, false, null),
                        3
                    )
                    playerService.stopPlaylist(true)
                    fragment.updatePremiumToast()
                }
            }
        }
        MixManager.getInstance(fragment.l0())
        MixManager.deleteMix(fragment.l0(), mix)
        fragment.scrollAfterReload(false)
        val key: String = x_2.q("", "")
        CalendarUtil.showToast(
            fragment.l0(),
            R.string.deleted_success
        )
    }

    override fun onCancel() {}
}
