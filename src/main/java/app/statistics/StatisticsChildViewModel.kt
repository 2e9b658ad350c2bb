/*
 * Holds the LiveData a statistics page observes and fills it from IO coroutines.
 * groupSectionsByWeek buckets sleep records into week and month maps keyed by period-start
 * timestamps in first-seen order. loadMonthQuality, and computeWeekQuality through the
 * loadWeekQuality extension, pick one bucket by position and turn it into one DailySleepStat per
 * calendar day. The loaders read the maps through .value, so they see a grouping only after its
 * postValue has been applied on the main thread.
 */
package app.statistics

import androidx.compose.ui.platform.x_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.monitor.DailySleepStat
import app.ui.base.BaseViewModel
import app.util.CommonUtils
import timing.SleepTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import logging.Logger
import java.util.Locale
import kotlin.math.abs

class StatisticsChildViewModel : BaseViewModel() {
    val sleepRecords = MutableLiveData<List<UserDataSource>>()
    /**
     * Both maps are keyed by period-start timestamps in the order each period first appears in the
     * input, and the loaders pick a bucket by that position.
     */
    val sectionsByWeek = MutableLiveData<LinkedHashMap<Long, ArrayList<UserDataSource>>>()
    val sectionsByMonth = MutableLiveData<LinkedHashMap<Long, ArrayList<UserDataSource>>>()
    /**
     * One entry per weekday, Sunday first, posted by computeWeekQuality.
     */
    val weekStats = MutableLiveData<List<DailySleepStat>>()
    /**
     * One entry per day of the month, or null when the requested month index has no bucket.
     */
    val monthStats = MutableLiveData<List<DailySleepStat>>()
    var isBusy = false
    val sectionsLoaded = MutableLiveData<Boolean>()
    val existingSleep = MutableLiveData<List<UserDataSource>>()


    /**
     * Builds daily stats for the month bucket at position moth, e.g. moth 0 is the first month
     * that appeared in the grouped input.
     */
    fun loadMonthQuality(moth: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Locks on the shared scope object so overlapping calls, each in its own IO coroutine,
            // build and post their lists one at a time.
            synchronized(viewModelScope) {
                val map = sectionsByMonth.value
                val array = if (!map.isNullOrEmpty()) {
                    map.values.toTypedArray()
                } else null

                if (array != null && moth < array.size) {
                    val list = array[moth]

                    // The month comes from the first record in the bucket; every record in it
                    // shares that month start because grouping keyed them by it.
                    val startMonthTime =
                        CommonUtils.getStartOfMonth(SleepTimeUtils.getSectionTime(list[0]))


                    val calendar =
                        java.util.Calendar.getInstance().apply { timeInMillis = startMonthTime }
                    val daysInMonth = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)

                    val monthlyStats = ArrayList<DailySleepStat>()

                    for (day in 1..daysInMonth) {
                        calendar.set(java.util.Calendar.DAY_OF_MONTH, day)
                        val date = CommonUtils.getDayOfMonth(calendar.timeInMillis)
                        Logger.instance.log(date.toString())
                        monthlyStats.add(
                            DailySleepStat().apply { this.date = calendar.timeInMillis }
                        )
                    }
                    var dataFound = false
                    for (sleep in list) {
                        val sectionTime = SleepTimeUtils.getSectionTime(sleep)
                        val dayIndex = CommonUtils.getDayOfMonth(sectionTime)
                        Logger.instance.log(dayIndex.toString())

                        val stat = monthlyStats[dayIndex - 1]

                        // A record fills the slot only when its assleep is at least the value
                        // already there and dur_fall_sleep is 30 or more; a later qualifying
                        // record on the same day overwrites an earlier one.
                        if (dayIndex == CommonUtils.getDayOfMonth(stat.date)
                            && stat.assleep <= sleep.assleep && sleep.dur_fall_sleep >= 30
                        ) {
                            stat.apply {

                                dataFound = true
                                this.sleepDuration = sleep.sleepDuration
                                // Scores are stored scaled by ten, e.g. 7.5 becomes 75.
                                this.score = sleep.sleep_score * 10
                                // Each end is truncated to whole minutes before subtracting, e.g.
                                // 5,460,000 ms minus 60,000 ms gives 91 - 1 = 90 minutes.
                                this.durationMinutes = ((sleep.section_end_date / (1000 * 60)) -
                                        (sleep.section_date / (1000 * 60)))

                                this.sleepGoals = sleep.sleep_goals
                                this.assleepAfter = sleep.assleep_after
                                this.assleep = sleep.assleep

                                this.awakeMinutes =
                                    sleep.awakeMinute
                                val totalMinutes =
                                    (sleep.deepMinute + sleep.linghtMinute + sleep.awakeMinute + sleep.remMinute)
                                val sleepDurationMinutes =
                                    sleep.sleepDuration


                                // Awake time absorbs any gap between sleepDuration and the sum of
                                // the stage minutes: with no stage data but some duration it
                                // becomes 1; otherwise, e.g. stages 380 against a duration of 400,
                                // awake grows from 20 to 40.
                                if (totalMinutes == 0) {
                                    if (sleepDurationMinutes != 0L) this.awakeMinutes = 1
                                } else {
                                    if (sleepDurationMinutes != totalMinutes.toLong()) {
                                        this.awakeMinutes += abs((sleepDurationMinutes - totalMinutes).toInt())
                                    }
                                }
                                this.sectionEnd = sleep.section_end_date
                                this.fallAsleepDuration = sleep.dur_fall_sleep

                                this.sectionStart = sleep.section_date

                                this.baseDb = sleep.base_db

                            }

                        }
                    }

                    // hasData is one flag for the whole month: every slot gets true if any record
                    // was stored, even slots left empty.
                    monthlyStats.forEach { it.hasData = dataFound }

                    this@StatisticsChildViewModel.monthStats.postValue(monthlyStats)

                } else {

                    // Null signals an empty map or a moth past the last bucket.
                    monthStats.postValue(null)
                }

            }
        }
    }

    /**
     * Same per-day fill as the month version over a seven-slot week, without the fall-asleep
     * minimum; list must be non-empty since its first record sets the week.
     */
    fun computeWeekQuality(list: ArrayList<UserDataSource>) {
        val properCurrentMonth = SleepTimeUtils.getSectionTime(list[0])
        val myWeekStartDatetimeStamp = CommonUtils.getStartOfWeek(
            properCurrentMonth!!
        )
        // With a fixed English locale the DAY_OF_WEEK loop below walks Sunday (1) through Saturday
        // (7) of the week holding the start time.
        val calendar = java.util.Calendar.getInstance(Locale.ENGLISH)
        calendar.timeInMillis = myWeekStartDatetimeStamp

        val monthlyStats = ArrayList<DailySleepStat>()
        for (day in 1..7) {
            calendar.set(java.util.Calendar.DAY_OF_WEEK, day)
            val date =
                CommonUtils.getDayOfWeek(calendar.timeInMillis)
            Logger.instance.log(date.toString())
            val stat = DailySleepStat()
            stat.date = calendar.timeInMillis
            monthlyStats.add(stat)
        }
        var dataFound = false
        for (sleep in list) {
            val sectionTime = SleepTimeUtils.getSectionTime(sleep)
            val dayIndex = CommonUtils.getDayOfWeek(sectionTime!!)
            Logger.instance.log(dayIndex.toString())
            // Slot index is the weekday number minus one; the check below requires the slot's own
            // date to fall on that weekday.
            val stat = monthlyStats[dayIndex - 1]
            if (dayIndex == CommonUtils.getDayOfWeek(stat.date as Long) && stat.assleep <= sleep.assleep
            ) {
                stat.apply {
                    dataFound = true
                    this.sleepDuration = sleep.sleepDuration
                    // A zero score stays zero; any other is scaled by ten.
                    this.score = if (sleep.sleep_score == 0f) sleep.sleep_score else sleep.sleep_score * 10
                    this.durationMinutes =
                        (sleep.section_end_date / (1000 * 60)) -
                                (sleep.section_date / (1000 * 60))
                    this.sleepGoals = sleep.sleep_goals

                    this.assleepAfter = sleep.assleep_after

                    this.assleep = sleep.assleep

                    this.awakeMinutes =
                        sleep.awakeMinute
                    val totalMinutes =
                        (sleep.deepMinute + sleep.linghtMinute + sleep.awakeMinute + sleep.remMinute)
                    val sleepDurationMinutes =
                        sleep.sleepDuration



                    if (totalMinutes == 0) {
                        if (sleepDurationMinutes != 0L) this.awakeMinutes = 1
                    } else {
                        if (sleepDurationMinutes != totalMinutes.toLong()) {
                            this.awakeMinutes += abs((sleepDurationMinutes - totalMinutes).toInt())
                        }
                    }

                    this.sectionEnd = sleep.section_end_date

                    this.sectionStart = sleep.section_date
                    this.fallAsleepDuration = sleep.dur_fall_sleep

                    this.baseDb = sleep.base_db

                }
            }
        }

        // As in the month version, a single match marks all seven days as having data.
        monthlyStats.forEach { it.hasData = dataFound }

        Logger.instance.setTag(x_2.q("", ""))
        Logger.instance.log(x_2.q("", ""))


        weekStats.postValue(monthlyStats)

    }


    // Groups the records by the start of their week and the start of their month.
    @Synchronized
    fun groupSectionsByWeek(dataList: List<UserDataSource>, maintainViewPager: Boolean) {
        // Both maps are rebuilt from scratch each call and replace the old ones whole, so records
        // absent from dataList drop out.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val weeklyData =
                    java.util.LinkedHashMap<Long, ArrayList<UserDataSource>>()
                val monthlyData =
                    java.util.LinkedHashMap<Long, ArrayList<UserDataSource>>()

                val count = dataList.size
                // Walking in list order fixes the maps' key order, which the loaders rely on when
                // they pick a bucket by index.
                for (i in 0..<count) {
                    val data = dataList[i]
                    data?.let {
                        val sectionTime = SleepTimeUtils.getSectionTime(it)
                        val myWeekStartDatetimeStamp = CommonUtils.getStartOfWeek(
                            sectionTime
                        )
                        val startMonthTime = CommonUtils.getStartOfMonth(
                            sectionTime
                        )


                        // For weekly data
                        var usersleeprecordlist: ArrayList<UserDataSource>? =
                            weeklyData[myWeekStartDatetimeStamp]
                        if (usersleeprecordlist == null) {
                            usersleeprecordlist = ArrayList()
                        }
                        usersleeprecordlist.add(it)
                        weeklyData[myWeekStartDatetimeStamp] = usersleeprecordlist

                        // For monthly data
                        var monthlyList: ArrayList<UserDataSource>? =
                            monthlyData[startMonthTime]
                        if (monthlyList == null) {
                            monthlyList = ArrayList()
                        }
                        monthlyList.add(it)
                        monthlyData[startMonthTime] = monthlyList
                    }
                }


                // postValue applies the maps later on the main thread, so a loader called right
                // after may still read the previous maps.
                sectionsByWeek.postValue(weeklyData)
                sectionsByMonth.postValue(monthlyData)
                // sectionsLoaded is posted only for callers that pass maintainViewPager, and only
                // after both maps.
                if (maintainViewPager) {
                    sectionsLoaded.postValue(true)

                }

            } catch (e: Exception) {

            }
        }
    }

}
