package app.mix.ui

import `in`.ChangeCoverDialogFragment
import `in`.MixEditDialog
import `in`.RenameMixDialog
import androidx.compose.ui.platform.x_2
import melvilor.catalog.SoundCatalog
import app.model.Resource
import ro.ConfirmDialog
import melvilor.sleeptracker.sleep.sleepmusic.R
import app.model2.IntPair
import notification.MixManager

class MixActionsListener(private val fragment: MixesFragment) :
    MixEditDialog.EditMixListener {
    override fun onRename(mix: Resource) {
        val listener = NameEditListener(fragment)
        val dialog = RenameMixDialog()
        dialog.isNewMix = false
        dialog.listener = listener
        dialog.showForMix(fragment.x(), mix)
    }

    override fun onDelete(mix: Resource) {
        val message: String = fragment.F(R.string.delete_song)
        val cancel: String = fragment.F(R.string.cancel)
        val delete: String = fragment.F(R.string.delete)
        val key: String = x_2.q("", "")
        val dialog = ConfirmDialog.create(
            fragment.l0(),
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
            fragment.x(),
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
                MixManager.getInstance(fragment.y())
                MixManager.updateMix(fragment.w(), mix)
                rl.b_2.b().e(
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
                MixManager.getInstance(fragment.y())
                MixManager.updateMix(fragment.w(), mix)
                rl.b_2.b().e(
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
