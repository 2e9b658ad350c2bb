package app.statistics

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

fun StatisticsChildViewModel.loadWeekQuality(
    moth: Int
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
