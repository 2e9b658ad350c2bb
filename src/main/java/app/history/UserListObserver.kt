/*
 * Rebuilds the week statistics screen for each emitted list of UserDataSource. The work runs in a
 * coroutine on the IO dispatcher: it loads active trackers, builds time intervals and a user list
 * from them and the emitted list, and packs both into a body. Every UI step switches to Main and
 * is skipped, with a verbose log, when the fragment is not added. The loading indicator is shown
 * first and hidden last.
 */
package app.history

import android.util.Log
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.prefs.SleepPreferences
import app.statistics.StatisticsChildViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

class UserListObserver(private val viewModel: StatisticsChildViewModel, private val fragment: WeekStatisticsFragment):
    Observer<Any> {

    override fun onChanged(t: Any?) {
        val list = t as List<UserDataSource>?
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            if (fragment.isAdded) {
                withContext(Dispatchers.Main) { fragment.showLoading() }
            } else {
                Log.v(WeekStatisticsFragment.TAG, "AddChangedObserver onChanged: fragment not attached. ")
            }
            val returnFlow = fragment.statisticsChildViewModel.loadlActiveTrackers()
            val intervals = fragment.statisticsChildViewModel.createTimeIntervalsList(returnFlow, list)
            val userList = fragment.statisticsChildViewModel.createUserList(intervals)

            val body = fragment.statisticsChildViewModel.pairToList(Pair(intervals, userList))

            val defaultDate = fragment.statisticsChildViewModel.getCurrentCalendarDate()
            var startDate: Long = 0

            if (fragment.statisticsChildViewModel.filterActive) {
                // The position of the stored week value in userList becomes startDate; a third
                // item gives 2, and an absent value gives -1. With the filter off, startDate stays
                // 0.
                val selectedItemIndex = userList.indexOf(SleepPreferences.userCurrSelectWeekTimemills)
                startDate = selectedItemIndex.toString().toLong()
            }
            if (fragment.isAdded) withContext(Dispatchers.Main) {
                fragment.updateStatisticsAdapter(
                    fragment.initializeData(
                        fragment.statisticsChildViewModel,
                        defaultDate,
                        fragment.statisticsChildViewModel.checkAddButtonTab(
                            defaultDate,
                            startDate,
                            list?.lastOrNull()
                        ),
                        userList,
                        body
                    )
                )
                // Runs in the same Main block right after the adapter update, with the same
                // startDate.
                fragment.scrollToUserSelectItem(startDate)
            } else {
                Log.v(WeekStatisticsFragment.TAG, "AddChangedObserver onChanged: fragment not attached. ")
            }
            if (fragment.isAdded) {
                // Hidden in its own Main switch after the adapter update, so the indicator stays
                // visible while the data is built.
                withContext(Dispatchers.Main) { fragment.GoneLoading() }
            } else {
                Log.v(WeekStatisticsFragment.TAG, "AddChangedObserver onChanged: fragment not attached. ")
            }
        }
    }
}
