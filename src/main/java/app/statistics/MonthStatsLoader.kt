package app.statistics

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sleep.score.SleepCache
import sleep.score.SleepRecordManager

/**
 * The monthly statistics' data: groups the shown records ([StatisticsChildViewModel.sleepRecords],
 * else every finished night, read from the database when none is loaded yet) by week and month,
 * so sectionsByMonth drives the month pages.
 */
fun StatisticsChildViewModel.loadMonthStats(context: Context) {
    viewModelScope.launch(Dispatchers.IO) {
        val records = sleepRecords.value
        if (records == null && SleepCache.sessions.isEmpty()) {
            SleepRecordManager.loadAllSessions(context)
        }
        groupSectionsByWeek(records ?: ArrayList(SleepCache.sessions), false)
    }
}
