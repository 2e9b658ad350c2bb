package app.statistics

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sleep.score.SleepCache
import sleep.score.SleepRecordManager
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import java.util.Calendar

/**
 * The sleep journal screen's view model: [JounralViewModel] with the journal's record list, the
 * selected day and its records.
 */
class JournalViewModel : JounralViewModel() {

    /** LiveData with the short setter and getter names its callers use: k sets, d reads. */
    class JournalLiveData<T> : MutableLiveData<T>() {
        fun k(value: T) {
            setValue(value)
        }

        fun d(): T? = value
    }

    /** Every record of the journal. */
    val dataList = JournalLiveData<List<UserDataSource>?>()

    /** The records of the selected record's day. */
    val records = JournalLiveData<List<UserDataSource>?>()

    /** The clips of the selected record (queryMp3BySection posts them). */
    val uiState
        get() = audioFilesLive

    val summaryData
        get() = allSourcesLive

    /** The calendar's marked days, by day. */
    val selectionData
        get() = schemeMapLive

    /** The records of the day picked on the calendar. */
    val detailData
        get() = filteredLive

    val selectedDataList
        get() = filteredLive

    val chartData
        get() = daySourcesLive

    /** Loads every record (or the filtered ones when filtering is on) into [dataList]. */
    fun loadDataSourceList(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = if (filterActive) {
                SleepCache.filteredSources
            } else {
                if (SleepCache.allSources.isEmpty() || SleepCache.initMarks.size == 0) {
                    SleepRecordManager.loadAllSessions(context)
                }
                SleepCache.allSources
            }
            dataList.postValue(result)
        }
    }

    /** Takes the journal's list: keeps it and marks its days on the calendar. */
    fun updateDataList(list: List<UserDataSource>) {
        allSourcesLive.value = list
        viewModelScope.launch(Dispatchers.IO) {
            loadSchemeMap(list, this@JournalViewModel)
        }
    }

    /**
     * Picks a calendar day (CalendarDay text); its records arrive in [detailData]. Runs after the
     * caller's turn on the main thread, so a list it sets next ([updateDataList]) is the one read.
     */
    fun selectDate(timeStr: String) {
        viewModelScope.launch(Dispatchers.Main) { getCurrSelectUserDataByTime(timeStr) }
    }

    fun filterByTime(timeStr: String) {
        getCurrSelectUserDataByTime(timeStr)
    }

    fun selectSource(source: UserDataSource?) {
        selectedSource = source
        selectedSourceLive.value = source
    }

    /** Puts the records of [source]'s day into [records] and [chartData]. */
    fun loadRecords(context: Context?, source: UserDataSource?) {
        source ?: return
        val all = allSourcesLive.value ?: return
        viewModelScope.launch(Dispatchers.Default) {
            val day = dayOf(source.section_date)
            val sameDay = all.filter { dayOf(it.section_date) == day }
            records.postValue(sameDay)
            daySourcesLive.postValue(sameDay)
        }
    }

    fun loadAudioFiles(source: UserDataSource?) {
        queryMp3BySection_id(source)
    }

    private fun dayOf(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar[Calendar.YEAR] * 1000 + calendar[Calendar.DAY_OF_YEAR]
    }
}
