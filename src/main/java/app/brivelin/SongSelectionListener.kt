/*
 * Reacts to mix events from the pager. A deselected mix is opened in the fragment's edit dialog. A
 * selected mix is either posted as an unlock request or played.
 */
package app.brivelin

import androidx.compose.ui.platform.x_2
import app.model.Resource
import sleeptime.SleepTimeUtils
import app.util3.AppUtils

class SongSelectionListener(private val fragment: BriveLinFragment) : MixPagerAdapter.OnMixChangeListener {

    override fun onMixDeselected(mix: Resource?) {
        if ((mix != null)) {
            val editDialog = fragment.editMixDialog
            if ((editDialog != null)) {
                val fragmentManager = fragment.childFragmentManager
                val tag = x_2.q("", "")
                editDialog.mix = mix
                // The same dialog instance is reused, so it is shown only when not already
                // attached; otherwise only its mix changes.
                if (!editDialog.isAdded) {
                    editDialog.show(fragmentManager, tag)
                }
            }
        }
    }

    override fun onMixSelected(mix: Resource?) {
        if ((mix == null)) {
            return
        }
        if (mix.shouldSkip(fragment.activity)) {
            // Mixes for which shouldSkip is true are posted to the view model's unlockRequest
            // instead of being played.
            fragment.viewModel.unlockRequest.value = mix
            return
        }
        SleepTimeUtils.update(1)
        val activity = fragment.activity
        AppUtils.playMix(activity!!, mix)
        fragment.pagerAdapter.refreshPages()
    }
}
