package settings

import androidx.fragment.app.Fragment
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * Callbacks of the Me tab: listener of the account row group (its rows are built with the tab's
 * context) and receiver of the loaded subscription price, shown on the premium card.
 */
class SettingCallback(private val settingFragment: SettingFragment) : FragmentListener {
    override val fragment: Fragment
        get() = settingFragment

    fun onPriceLoaded(price: String?) {
        if (!settingFragment.isAdded || price.isNullOrEmpty()) return
        settingFragment.priceText.text = settingFragment.resources.getString(R.string.days_free_trial, price)
    }
}
