package ln

import app.viewmodel.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sets the shared "playing" state of the player bar. */
class SetPlayingJob(
    private val viewModel: SharedViewModel,
    private val playing: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.playing.emit(playing)
    }
}
