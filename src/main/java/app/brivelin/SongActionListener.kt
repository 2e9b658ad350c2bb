/*
 * Sends each edit action for a custom mix to its dialog: change cover, delete after confirmation,
 * and rename. The cover and rename dialogs are shown on the fragment's child fragment manager,
 * each with a nested listener. On success, that listener saves the changed mix through MixManager,
 * refreshes the pager pages and shows a toast. Deletion is handed to DeleteSongCallback through a
 * confirmation dialog.
 */
package app.brivelin

import androidx.compose.ui.platform.x_2
import util.CalendarUtil
import confirm.ConfirmDialog
import melvilor.catalog.SoundCatalog
import dialog.ChangeCoverDialogFragment
import dialog.EditCustomMixDialogFragment
import `in`.RenameMixSoundDialog
import notification.MixManager
import app.model.Resource
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.brivelin.BriveLinActivity

class SongActionListener(private val fragment: BriveLinFragment) : EditCustomMixDialogFragment.EditMixListener {

    override fun onChangeCover(mix: Resource) {
        val colorListener = SongColorListener(fragment)
        val dialog = ChangeCoverDialogFragment()
        dialog.listener = colorListener
        dialog.showChangeCover(fragment.childFragmentManager, x_2.q("", ""), mix)
    }

    override fun onDelete(mix: Resource) {
        // The confirmation is built on the activity with delete and cancel labels, and
        // DeleteSongCallback carries the mix so the confirm path knows what to remove.
        ConfirmDialog.create(fragment.requireActivity(), fragment.getString(R.string.delete_song), fragment.getString(R.string.delete), fragment.getString(R.string.cancel), DeleteSongCallback(fragment, mix)).show()
    }

    override fun onRename(mix: Resource) {
        val nameListener = SongNameListener(fragment)
        val dialog = RenameMixSoundDialog()
        // Touches outside the rename dialog don't close it, so it ends only through its own
        // actions.
        dialog.cancelableOutside = false
        dialog.listener = nameListener
        val fragmentManager = fragment.childFragmentManager
        dialog.showForMix(fragmentManager, mix)
    }

    class SongColorListener(private val fragment: BriveLinFragment) : ChangeCoverDialogFragment.ChangeCoverListener {

        override fun onCancel(mix: Resource) {
        }

        override fun onCoverSelected(mix: Resource, selected: Int) {
        }

        override fun onDismiss() {
        }

        /**
         * Only this final callback changes anything; the cancel, per-selection and dismiss
         * callbacks leave the mix as it was. The chosen index is mapped to a cover value through
         * SoundCatalog, and that value is saved on the mix.
         */
        override fun onDone(mix: Resource?, selected: Int) {
            if ((mix != null)) {
                val coverVersion = SoundCatalog.getCover(selected)
                mix.version = coverVersion
                MixManager.getInstance(fragment.context).updateMix(fragment.activity!!, mix)
                fragment.pagerAdapter.refreshPages()
                // The player is refreshed only when the host is BriveLinActivity, so the new cover
                // shows there as well.
                if ((fragment.requireActivity() is BriveLinActivity)) {
                    val activity = fragment.requireActivity()
                    (activity as BriveLinActivity).updatePlayer()
                }
                val activity = fragment.requireActivity()
                CalendarUtil.showToast(activity, R.string.set_success)
            }
        }
    }

    class SongNameListener(private val fragment: BriveLinFragment) : RenameMixSoundDialog.RenameListener {

        override fun onCancelled() {
        }

        /**
         * A null mix is ignored; otherwise the name is stored as the title as given, then the mix
         * is saved and the pages are redrawn.
         */
        override fun onRenamed(newName: String?, mix: Resource?) {
            if ((mix != null)) {
                mix.title = newName
                MixManager.getInstance(fragment.context).updateMix(fragment.activity!!, mix)
                fragment.pagerAdapter.refreshPages()
                val activity = fragment.requireActivity()
                CalendarUtil.showToast(activity, R.string.set_success)
            }
        }
    }
}
