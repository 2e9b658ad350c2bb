/*
 * Holds the journal screen's state as LiveData streams and starts deletion, audio lookup and
 * per-day filtering on the IO dispatcher. Background results reach observers through postValue.
 * selectedSource is a plain field that deleteSourceCoroutine writes and loadSchemeMap reads, so it
 * is shared state outside LiveData.
 */
package app.statistics

import android.app.Activity
import androidx.compose.ui.platform.x_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.util.getDayOfMonth
import app.util.getMonth
import app.util.getYear
import com.cytevex.widget.calendarview.CalendarDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import model.AudioItem
import sleep.score.SleepCache
import sleeptime.getTimestamp
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import java.util.ArrayList
import java.util.LinkedHashMap

open class JounralViewModel : BaseViewModel() {
    val summaries = MutableLiveData<List<JournalItem>>()
    val stateLive = MutableLiveData<LineChartData>()
    /**
     * The full record list, which deleteSource and the day filter read as a snapshot when they
     * start.
     */
    val allSourcesLive = MutableLiveData<List<UserDataSource>>()
    val selectedSourceLive = MutableLiveData<UserDataSource>()
    val latestSourceLive = MutableLiveData<UserDataSource>()
    val schemeMapLive = MutableLiveData<LinkedHashMap<String, CalendarDay>>()
    /**
     * The records of one calendar day, produced by getCurrSelectUserDataByTime and passed to
     * deletion as the same-day list.
     */
    val filteredLive = MutableLiveData<List<UserDataSource>>()
    val audioFilesLive = MutableLiveData<List<AudioItem>>()
    val daySourcesLive = MutableLiveData<List<UserDataSource>>()

    /**
     * Observers are not notified when this changes; only code that reads it directly sees the
     * value.
     */
    var selectedSource: UserDataSource? = null
    /**
     * When true, the day filter searches SleepCache.filterSessions instead of allSourcesLive.
     */
    var filterActive = false;
    /**
     * Passes the current values of allSourcesLive and filteredLive at launch time, with deleteData
     * true so the success toast is shown.
     */
    fun deleteSource(activity: Activity, source: UserDataSource?) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteSourceCoroutine(
                source,
                allSourcesLive.value,
                true,
                this@JounralViewModel,
                filteredLive.value,
                activity
            )
        }
    }

    fun queryMp3BySection_id(source: UserDataSource?) {
        viewModelScope.launch(Dispatchers.IO) {
            queryMp3BySection(source, this@JounralViewModel)
        }
    }

    /**
     * Collects the records whose date, written as CalendarDay.toString(), equals timeStr, so
     * timeStr must use that same format, as the string loadSchemeMap stores does. A list is always
     * posted, and it may be empty.
     */
    fun getCurrSelectUserDataByTime(timeStr: String) {
        x_2.q("", "")
        viewModelScope.launch(Dispatchers.IO) {
            val sources = if (filterActive) {
                SleepCache.filterSessions
            } else {
                allSourcesLive.value
            }
            Logger.d(x_2.q("", "") + sources?.size + x_2.q("", "") + filterActive)
            val filterList = ArrayList<UserDataSource>()
            // An empty list gives lastIndex -1 and skips the loop, while a null list gives 0, so
            // the loop runs once, finds nothing and adds nothing.
            val maxIndex: Int = sources?.lastIndex
                ?: 0
            if (maxIndex >= 0) {
                for (i in 0..maxIndex) {
                    // An item that throws is skipped silently and the loop continues with the next
                    // one.
                    try {
                        val scheme = sources?.get(i)
                        val cScheme: CalendarDay = CalendarDay()
                        scheme?.getTimestamp()?.let { time ->
                            cScheme.year = time.getYear()
                            cScheme.month = time.getMonth()
                            cScheme.day = time.getDayOfMonth()
                            Logger.tag(x_2.q("", "")).debug(cScheme.toString())
                            if (timeStr == cScheme.toString()) {
                                scheme?.let {
                                    filterList.add(it)
                                }
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                    }
                }
            }
            filteredLive.postValue(filterList)
        }
    }

    companion object {
        /**
         * Builds a calendar day carrying one scheme whose text is the score as a Float string, for
         * example 8.5f gives "8.5", which loadSchemeMap later parses back with toFloat.
         */
        fun buildScheme(
            vm: JounralViewModel,
            year: Int,
            month: Int,
            day: Int,
            score: Float
        ): CalendarDay {
            val schemeCalendarDay = CalendarDay()
            schemeCalendarDay.year = year
            schemeCalendarDay.month = month
            schemeCalendarDay.day = day
            val scoreStr = "${score}"
            val schemeString = scoreStr
            // A fresh CalendarDay may have no schemes list yet, so one is created before adding.
            if (schemeCalendarDay.schemes == null) {
                schemeCalendarDay.schemes = ArrayList()
            }
            schemeCalendarDay.schemes.add(CalendarDay.Scheme(schemeString))
            return schemeCalendarDay
        }
    }
}
