package app.mix.ui

import android.view.View
import app.model.Resource

/**
 * The menu mark of a custom mix tile: the mix goes to the Mixes screen, which opens the dialog to
 * rename, re-cover or delete it.
 */
class ItemCoroutineClickHandler(private val adapter: MixesAdapter, private val item: Resource) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.viewModel.selectedMix.tryEmit(item)
    }
}
