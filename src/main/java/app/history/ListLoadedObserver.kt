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
            if (fragment.getJournalViewModel().filterActive) {
                filteredList = SleepCache.cachedSources
            } else {
                filteredList = fullList
            }

            var selectedIndex = list.size - 1
            val sameDay = try {
                !(filteredList?.isEmpty() == true) && DayUtils.getStartOfDay(
                    SleepTimeUtils.getSourceTime(filteredList?.first())) == DayUtils.getStartOfDay(SleepTimeUtils.getSourceTime(list[list.size - 1]))
            } catch (e: NoSuchElementException) {
                false
            }
            // Different days: select the source with the highest sleep score
            if (!sameDay) {
                var highestScoreSource: UserDataSource? = null
                list.forEachIndexed { index, userDataSource ->
                    if (highestScoreSource?.sleep_score ?: 0f < userDataSource.sleep_score ?: 0f) {
                        highestScoreSource = userDataSource
                        selectedIndex = index
                    }
                }
            }

            if (fragment.getJournalViewModel().selectedSource != null) {
                selectedIndex = list.indexOf(fragment.getJournalViewModel().selectedSource)
                fragment.getJournalViewModel().selectedSource = null
            }
            if (selectedIndex < 0) {
                selectedIndex = SleepTimeUtils.getLastIndex(list)
            }
            fragment.getJournalViewModel().deleteSource(fragment.hostActivity(), list[selectedIndex])
            val journalAdapter = fragment.getJournalAdapter()
            journalAdapter.sources = list.toMutableList()
            journalAdapter.selectedPosition = 0
            journalAdapter.notifyItemChanged(0)
            fragment.journalFlag = false

            val journalViewModel = fragment.getJournalViewModel()
            fragment.hostActivity()
            journalViewModel.loadAudioFiles(list[selectedIndex])

            val chartAdapter = fragment.getJournalAdapter()
            chartAdapter.currentSource = list[selectedIndex]
            chartAdapter.allSources = viewModel.allSourcesLive.value
            chartAdapter.shownSources = list
            val headerAdapter = fragment.getHeaderAdapter()
            headerAdapter.currentSource = list[selectedIndex]
            headerAdapter.allSources = viewModel.allSourcesLive.value
            headerAdapter.shownSources = list
            headerAdapter.notifyItemChanged(0)
            ErrorLogger.instance().crashKey(x_2.q("", ""), SleepTimeUtils.getSourceTime(list[0]))
            Logger.startEvent(x_2.q("", ""))
            Logger.endEvent(x_2.q("", ""))
        }
    }
}
