package app.statistics

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

fun StatisticsChildViewModel.loadWeekQuality(
    moth: Int,
    // Whether the load follows a page change of the week pager; the week is loaded the same way.
    fromPager: Boolean = false
) {
    viewModelScope.launch(Dispatchers.IO) {

        val map = sectionsByWeek.value
        if (!map.isNullOrEmpty()) {
            try {
                val array = map.values.toTypedArray() as Array<ArrayList<UserDataSource>>
                val i = if (moth >= array.size) {
                    array.size - 1

                } else {
                    moth
                }
                val allSleepForMonth = array[i]
                computeWeekQuality(allSleepForMonth)
            } catch (e: Exception) {

            }
        }
    }
}
