/*
 * Supplies the main activity's default ViewModel factory as a function value, read from the
 * activity on each invocation.
 */
package app.custom

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

class MainViewModelFactoryGetter(activity: MainActivity) : () -> ViewModelProvider.Factory {
    val activity: ComponentActivity = activity

    override fun invoke(): ViewModelProvider.Factory {
        return activity.getDefaultViewModelProviderFactory()
    }
}
