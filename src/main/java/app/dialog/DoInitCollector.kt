package app.dialog

import androidx.appcompat.app.e_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class DoInitCollector(private val activity: e_2, private val dialog: MyBasePermissionDialog) {
    suspend fun run() {
        val lifecycle = activity.lifecycle
        val resumed = Lifecycle.State.RESUMED
        if (lifecycle.currentState == Lifecycle.State.DESTROYED)  return
        lifecycle.repeatOnLifecycle(resumed) { DismissCoroutine(dialog).run() }
    }
}
