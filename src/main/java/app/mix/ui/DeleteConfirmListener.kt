package app.mix.ui

import androidx.activity.i_2
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.x_2
import bo.CalendarUtil
import app.model.Resource
import ln.SetPlayingJob
import app.viewmodel.SharedViewModel
import confirm.ConfirmDialog
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.service.SoundService
import notification.MixManager

class DeleteConfirmListener(private val fragment: MixesFragment, private val mix: Resource) :
    ConfirmDialog.Callback {
    override fun onConfirm() {
        if (fragment.activity is MainActivity) {
            val activity: MainActivity? = fragment.activity as MainActivity

            val playerService: SoundService.SoundBinder? = activity!!.playerService
            if (playerService != null) {
                val playlist: Resource? = playerService.getCurrentPlaylist()
                if (playlist != null && playlist.order == mix.order) {
                    val viewModel: SharedViewModel =
                        fragment.sharedViewModel as SharedViewModel
                    f1_2.launchDefault(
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
        MixManager.getInstance(fragment.requireActivity())
        MixManager.deleteMix(fragment.requireActivity(), mix)
        fragment.scrollAfterReload(false)
        val key: String = x_2.q("", "")
        CalendarUtil.showToast(
            fragment.requireActivity(),
            R.string.deleted_success
        )
    }

    override fun onCancel() {}
}
