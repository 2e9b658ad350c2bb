package app.mix.ui

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** While the Mixes screen is started, each reload request from the main screen reloads its lists. */
class MixesRecentObserver(private val fragment: MixesFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shared = ViewModelProvider(fragment.requireActivity()).get(SharedViewModel::class.java)
        shared.mixesRefresh.collect {
            fragment.refreshMixes()
        }
    }
}
