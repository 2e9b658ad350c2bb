package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.mix.ui.MixGroup
import app.model.Resource
import kotlinx.coroutines.flow.MutableSharedFlow
import notification.MixManager

/**
 * Mix groups of the Mixes tab. [soundItems] is one list that the page adapter holds, refilled in
 * place by [loadSounds]; each reload is also sent through [events] to the group pages.
 * [selectedMix] carries the mix to edit from a page's tile to the Mixes screen.
 */
class MixViewModel : ViewModel() {

    val soundItems = ArrayList<MixGroup>()

    val events = MutableSharedFlow<List<MixGroup>>(replay = 1, extraBufferCapacity = 1)

    /** A mix whose menu mark was tapped: the Mixes screen opens its edit dialog. */
    val selectedMix = MutableSharedFlow<Resource?>(extraBufferCapacity = 1)

    fun loadSounds(context: Context) {
        val groups = MixManager.buildMixGroups(context)
        soundItems.clear()
        soundItems.addAll(groups)
        events.tryEmit(ArrayList(groups))
    }
}
