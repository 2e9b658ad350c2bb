/*
 * Holds a string-set preference with an empty LinkedHashSet default, read through the delegated
 * selectedSounds property. Its key and preference name come from x_2.q.
 */
package app.custom

import androidx.compose.ui.platform.x_2
import app.preference.PreferenceModel

object SelectedSoundsPrefs : PreferenceModel(0) {
    val selectedSoundsStore = PreferenceModel.stringSetPref(this, LinkedHashSet<String>(), x_2.q("", ""), true)
    val selectedSounds: Set<String> by selectedSoundsStore

    override fun prefsName(): String {
        return x_2.q("", "")
    }
}
