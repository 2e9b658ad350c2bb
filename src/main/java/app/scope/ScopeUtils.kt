package app.scope

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ScopeUtils {
    /** Runs tasks in the owner's lifecycle scope, so they end when it is destroyed. */
    class TaskScope(private val scope: CoroutineScope) {
        fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
    }

    @JvmStatic
    fun lifecycleScopeOf(owner: LifecycleOwner): TaskScope = TaskScope(owner.lifecycleScope)
}
