package app.mix.ui

import dialog.ChangeCoverDialogFragment
import dialog.EditCustomMixDialogFragment as MixEditDialog
import `in`.RenameMixSoundDialog as RenameMixDialog
import androidx.compose.ui.platform.x_2
import melvilor.catalog.SoundCatalog
import app.model.Resource
import confirm.ConfirmDialog
import melvilor.sleeptracker.sleep.sleepmusic.R
import app.model2.IntPair
import notification.MixManager
import org.greenrobot.eventbus.EventBus

class MixActionsListener(private val fragment: MixesFragment) :
    MixEditDialog.EditMixListener {
    override fun onRename(mix: Resource) {
        val listener = NameEditListener(fragment)
        val dialog = RenameMixDialog()
        dialog.cancelableOutside = false
        dialog.listener = listener
        dialog.showForMix(fragment.childFragmentManager, mix)
    }

    override fun onDelete(mix: Resource) {
        val message: String = fragment.getString(R.string.delete_song)
        val cancel: String = fragment.getString(R.string.cancel)
        val delete: String = fragment.getString(R.string.delete)
        val key: String = x_2.q("", "")
        val dialog = ConfirmDialog.create(
            fragment.requireActivity(),
            message,
            cancel,
            delete,
            DeleteConfirmListener(fragment, mix)
        )
        dialog.show()
    }

    override fun onChangeCover(mix: Resource) {
        val listener = MixPropertyListener(fragment)
        val dialog = ChangeCoverDialogFragment()
        dialog.listener = listener
        dialog.showChangeCover(
            fragment.childFragmentManager,
            x_2.q(
                "",
                ""
            ),
            mix
        )
    }

    /**
     * mix property change listener to refresh data
     */
    class MixPropertyListener(private val fragment: MixesFragment) :
        ChangeCoverDialogFragment.ChangeCoverListener {
        override fun onCoverSelected(mix: Resource, coverId: Int) {
        }

        override fun onCancel(mix: Resource) {
        }

        override fun onDone(mix: Resource?, coverId: Int) {
            if (mix != null) {
                mix.version = SoundCatalog.getCover(coverId)
                MixManager.getInstance(fragment.context)
                MixManager.updateMix(fragment.activity!!, mix)
                EventBus.getDefault().post(
                    IntPair(
                        108,
                        mix.order
                    )
                )
            }
        }

        override fun onDismiss() {
        }
    }

    /**
     * set mix name
     */
    class NameEditListener(private val fragment: MixesFragment) :
        RenameMixDialog.RenameListener {
        override fun onRenamed(newName: String?, mix: Resource?) {
            if (mix != null) {
                mix.title = newName
                MixManager.getInstance(fragment.context)
                MixManager.updateMix(fragment.activity!!, mix)
                EventBus.getDefault().post(
                    IntPair(
                        107,
                        mix.order
                    )
                )
            }
        }

        override fun onCancelled() {
        }
    }
}
