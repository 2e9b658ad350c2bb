package app.mix.ui

import dialog.EditCustomMixDialogFragment as MixEditDialog
import androidx.compose.ui.platform.x_2
import app.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class MixesSelectedObserver(private val fragment: MixesFragment) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val selected: Resource? = value as Resource?

        val adapter: MixEditDialog? = fragment.soundTypeAdapter
        if (adapter != null) {
            val fragmentManager = fragment.childFragmentManager
            val key: String = x_2.q("", "")
            adapter.mix = selected
            if (!adapter.isAdded) {
                adapter.show(fragmentManager, key)
            }
        }
    }
}
