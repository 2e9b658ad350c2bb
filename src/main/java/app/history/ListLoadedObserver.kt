/*
 * Chooses which source to show for each non-empty emitted list of UserDataSource and pushes the
 * choice into the TrackerFragment. The choice starts at the last entry. It moves to the highest
 * sleep_score when the first reference source and the last emitted source fall on different days.
 * A pending selectedSource from the view model overrides it and is consumed. Records and audio
 * files are then loaded for the chosen source. Both adapters receive it along with the full list
 * and the emitted list. Null or empty lists are ignored.
 */
package app.history

import androidx.compose.ui.platform.x_2
import androidx.lifecycle.Observer
import app.statistics.JournalViewModel
import crash.ErrorLogger
import daytime.DayUtils
import logging.Logger
import sleep.score.SleepCache
import sleeptime.SleepTimeUtils
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import java.util.NoSuchElementException

class ListLoadedObserver(private val viewModel: JournalViewModel, private val fragment: TrackerFragment):
    Observer<Any> {
    override fun onChanged(t: Any?) {
        val list = t as List<UserDataSource>?
        if (list != null && list.isNotEmpty()) {
            val fullList = viewModel.allSourcesLive.value

            var filteredList: List<UserDataSource>? = null
            // The reference list is the cached filtered sources while a filter is active,
            // otherwise every source.
            if (fragment.journalViewModel.filterActive) {
                filteredList = SleepCache.cachedSources
            } else {
                filteredList = fullList
            }

            var selectedIndex = list.size - 1
            // An empty reference list gives false, and a NoSuchElementException raised while
            // comparing also yields false.
            val sameDay = try {
                !(filteredList?.isEmpty() == true) && DayUtils.getStartOfDay(
                    SleepTimeUtils.getSourceTime(filteredList?.first())) == DayUtils.getStartOfDay(SleepTimeUtils.getSourceTime(list[list.size - 1]))
            } catch (e: NoSuchElementException) {
                false
            }
            // Different days: select the source with the highest sleep score
            if (!sameDay) {
                var highestScoreSource: UserDataSource? = null
                // Null scores count as 0, and the strict less-than keeps the first of tied scores.
                // Scores [70, 85, 85] pick index 1. If every score is 0 or null, nothing wins and
                // the last index stays.
                list.forEachIndexed { index, userDataSource ->
                    if (highestScoreSource?.sleep_score ?: 0f < userDataSource.sleep_score ?: 0f) {
                        highestScoreSource = userDataSource
                        selectedIndex = index
                    }
                }
            }

            if (fragment.journalViewModel.selectedSource != null) {
                // Gives -1 when the pending source is not in this list, which the check below
                // replaces. Clearing it makes the override apply to one emission only.
                selectedIndex = list.indexOf(fragment.journalViewModel.selectedSource)
                fragment.journalViewModel.selectedSource = null
            }
            if (selectedIndex < 0) {
                selectedIndex = SleepTimeUtils.getLastIndex(list)
            }
            fragment.journalViewModel.loadRecords(fragment.hostActivity(), list[selectedIndex])
            val journalAdapter = fragment.journalAdapter
            journalAdapter.sleepSource = list.toMutableList()
            journalAdapter.mInitPosition = 0
            journalAdapter.notifyItemChanged(0)
            // Clearing this lets the calendar listeners act on date selections again, since they
            // ignore selections while it is true.
            fragment.journalFlag = false

            val journalViewModel = fragment.journalViewModel
            fragment.hostActivity()
            journalViewModel.loadAudioFiles(list[selectedIndex])

            val chartAdapter = fragment.journalAdapter
            chartAdapter.selectedSource = list[selectedIndex]
            chartAdapter.sleepSources = viewModel.allSourcesLive.value
            // sleepSources and dataList receive the full list, while sleepSourcesCopy and
            // pendingList receive the emitted list.
            chartAdapter.sleepSourcesCopy = list
            val headerAdapter = fragment.bedtimeHeaderAdapterLazy
            headerAdapter.tripData = list[selectedIndex]
            headerAdapter.dataList = viewModel.allSourcesLive.value
            headerAdapter.pendingList = list
            headerAdapter.notifyItemChanged(0)
            // Records the time of the first emitted source as a crash-report key.
            ErrorLogger.instance().crashKey(x_2.q("", ""), SleepTimeUtils.getSourceTime(list[0]))
            Logger.startEvent(x_2.q("", ""))
            Logger.endEvent(x_2.q("", ""))
        }
    }
}
