package app.brivelin

import androidx.compose.ui.platform.x_2
import app.model.Resource
import sleeptime.SleepTimeUtils
import app.util3.AppUtils

class SongSelectionListener(private val fragment: BriveLinFragment) : MixPagerAdapter.OnMixChangeListener {

    override fun onMixDeselected(mix: Resource?) {
        if ((mix != null)) {
            val editDialog = fragment.pageChangeHelper
            if ((editDialog != null)) {
                val fragmentManager = fragment.x()
                val tag = x_2.q("", "")
                editDialog.mix = mix
                if (!editDialog.G()) {
                    editDialog.u0(fragmentManager, tag)
                }
            }
        }
    }

    override fun onMixSelected(mix: Resource?) {
        if ((mix == null)) {
            return
        }
        if (!mix.isFree() && !mix.isUnlocked(fragment.w())) {
            fragment.viewModel.unlockRequest.k(mix)
            return
        }
        SleepTimeUtils.update(1)
        val activity = fragment.w()
        AppUtils.playMix(activity!!, mix)
        fragment.pagerAdapter.refreshPages()
    }
}
