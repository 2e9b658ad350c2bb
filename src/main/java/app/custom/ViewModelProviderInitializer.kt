/*
 * Supplies a SleepStatsViewModel when invoked, by casting the host's activity to MainActivity and
 * asking its getter objects for a ViewModel factory and store. It builds a ViewModelProvider from
 * these and the activity's default creation extras, so the model belongs to that store.
 */
package app.custom

import androidx.lifecycle.ViewModelProvider
import app.statistics.SleepStatsViewModel
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

class ViewModelProviderInitializer(
    private val host: SoundAdapter
) : () -> SleepStatsViewModel {
    override fun invoke(): SleepStatsViewModel {
        // The cast throws if the host's activity isn't a MainActivity.
        val activity = host.activity as MainActivity
        val factoryGetter = MainViewModelFactoryGetter(activity)
        val storeGetter = MainViewModelStoreGetter(activity)
        val factory = factoryGetter.invoke()
        val store = storeGetter.invoke()
        return ViewModelProvider(
            store,
            factory,
            activity.defaultViewModelCreationExtras
        ).get(SleepStatsViewModel::class.java)
    }
}
