package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State shared by MainActivity and its tabs: a request to reload the mix lists, whether the
 * player bar's mix is playing, and the tab to select.
 */
class SharedViewModel : ViewModel() {

    val mixesRefresh = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val playing = MutableStateFlow(false)

    /** Bottom navigation item ids to select (MainActivity selects each one it collects). */
    val navSelectionFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    fun refreshMixes() {
        mixesRefresh.tryEmit(Unit)
    }
}
