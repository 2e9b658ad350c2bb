package app.mix.custom

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.statistics.SelectedDaysViewModel
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.PlayCustomSoundAdapter

/** Finds the mix editor's selection view model for its sound pages. */
class MixViewModelAdapterInitializer(private val adapter: PlayCustomSoundAdapter) : () -> SelectedDaysViewModel {
    override fun invoke(): SelectedDaysViewModel =
        ViewModelProvider(adapter.activity as ViewModelStoreOwner).get(SelectedDaysViewModel::class.java)
}
