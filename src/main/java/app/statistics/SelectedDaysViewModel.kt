/*
 * Tracks selected day keys per code in an insertion-ordered map, where code 12 also gathers every
 * key added under any code. Sets are created on first use, duplicate keys are ignored, and
 * clearing leaves only an empty set for code 12.
 */
package app.statistics

import androidx.compose.ui.platform.x_2
import app.model.Entry
import app.ui.base.BaseViewModel
import logging.Logger

class SelectedDaysViewModel : BaseViewModel() {
    public val selectedDays: LinkedHashMap<Int, MutableSet<Int>> = LinkedHashMap<Int, MutableSet<Int>>()

    public fun clearSelections() {
        selectedDays.clear()
        // Recreates the empty set for code 12 right after clearing.
        val selectedDayValues: MutableSet<Int> = getOrCreateDays(12)
        Logger.debug(x_2.q("", "") + selectedDayValues.joinToString())
    }

    /**
     * Returns the stored set itself, so changing the returned set changes the map.
     */
    public fun getOrCreateDays(hourCode: Int): MutableSet<Int> {
        if (selectedDays[hourCode] == null) selectedDays[hourCode] = LinkedHashSet<Int>()
        Logger.debug(x_2.q("", "") + hourCode + x_2.q("", "") + selectedDays[hourCode]?.joinToString())
        return selectedDays[hourCode]!!

    }

    public fun addSelection(entry: Entry) {
        var itemCode: Int = entry.code
        val selectedDayValues: MutableSet<Int> = getOrCreateDays(itemCode)
        if (!selectedDayValues.contains(entry.key)) {
            selectedDayValues.add(entry.key)
        }
        // Code 12 collects the selections of all codes
        itemCode = 12
        val averageDayvalues: MutableSet<Int> = getOrCreateDays(itemCode)
        if (!averageDayvalues.contains(entry.key)) {
            averageDayvalues.add(entry.key)
        }
    }
}
