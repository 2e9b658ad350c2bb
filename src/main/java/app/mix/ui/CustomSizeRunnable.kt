package app.mix.ui

import android.view.View
import rm.ItemMixBinding

/** Once a mix tile is laid out, shows its custom-mix size mark only on custom mixes in the grid. */
class CustomSizeRunnable(
    private val binding: ItemMixBinding,
    private val customInGrid: Boolean,
    private val binder: MixesAdapter.MixItemBinder
) : Runnable {
    override fun run() {
        binding.sizeView.visibility = if (customInGrid) View.VISIBLE else View.GONE
    }
}
