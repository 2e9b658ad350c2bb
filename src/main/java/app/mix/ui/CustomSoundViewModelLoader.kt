package app.mix.ui

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.statistics.SleepStatsViewModel
import melvilor.sleeptracker.sleep.sleepmusic.mix.CustomSoundAdapter

/** Finds the Custom tab's selection view model for its sound pages. */
class CustomSoundViewModelLoader(private val adapter: CustomSoundAdapter) : () -> SleepStatsViewModel {
    override fun invoke(): SleepStatsViewModel =
        ViewModelProvider(adapter.context as ViewModelStoreOwner).get(SleepStatsViewModel::class.java)
}
