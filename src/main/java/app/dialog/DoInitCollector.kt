/*
 * Runs DismissCoroutine each time the activity reaches RESUMED and returns at once if the activity
 * is already destroyed. repeatOnLifecycle cancels the block whenever the activity drops below
 * RESUMED and returns only when the activity is destroyed.
 */
package app.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class DoInitCollector(private val activity: AppCompatActivity, private val dialog: MyBasePermissionDialog) {
    suspend fun run() {
        val lifecycle = activity.lifecycle
        val resumed = Lifecycle.State.RESUMED
        if (lifecycle.currentState == Lifecycle.State.DESTROYED)  return
        lifecycle.repeatOnLifecycle(resumed) { DismissCoroutine(dialog).run() }
    }
}
