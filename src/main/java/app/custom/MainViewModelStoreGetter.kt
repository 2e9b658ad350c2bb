/*
 * Supplies the main activity's ViewModelStore as a function value, fetched from the activity on
 * every invocation.
 */
package app.custom

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

class MainViewModelStoreGetter(activity: MainActivity) : () -> ViewModelStore {
    val activity: ComponentActivity = activity

    override fun invoke(): ViewModelStore {
        return activity.getViewModelStore()
    }
}
