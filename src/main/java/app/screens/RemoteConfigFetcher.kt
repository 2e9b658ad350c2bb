/*
 * Adapts one pair of constructor objects to three callback interfaces by casting them per method.
 * then passes 0L, the completed task and the second object as a string-keyed map to the first
 * object's b. The observer path reacts to a new UserDataSource list for the journal: it starts a
 * scheme-map load on Dispatchers.IO, regroups the list by week and moves the fragment's selected
 * date.
 */
package app.screens

import androidx.compose.ui.platform.f1_2
import androidx.lifecycle.Observer
import com.cytevex.widget.calendarview.e_2
import dates.SectionDateParser
import app.history.TrackerFragment
import r8.r_2
import records.SleepTimeUtils
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import app.statistics.JournalViewModel
import app.statistics.LoadSchemeMapCoroutine
import app.statistics.StatisticsChildViewModel
import app.util.CommonUtils

/**
 * 共用回调：按所实现的接口，把构造时传入的两个对象当作不同类型使用
 */
class RemoteConfigFetcher(val firstArg: Any?, val secondArg: Any?) :
    z8.b_2.a_2<Any?>, mc.a_2<Any?, Any?>, Observer<Any?> {

override fun then(task: mc.i_2<Any?>): Any? {
    return (firstArg as com.google.firebase.remoteconfig.internal.b_2).b(
        0L,
        task,
        secondArg as Map<String, Any>
    )
}

override fun c(): Any? {
    return (firstArg as SoundTypeAdapter).c.x(secondArg as r_2)
}

override fun onChanged(a: Any?) {
    val sleepViewModel = firstArg as TrackerFragment
    val mainViewModel = secondArg as JournalViewModel
    val statData: List<UserDataSource> = a as List<UserDataSource>

    val selectedSleep = sleepViewModel.journalViewModel.selectedSource
    // With no selected source the new list is not loaded, grouped or used at all.
    if (selectedSleep != null) {
        SectionDateParser.parse(selectedSleep.section_date)
        val startTs = SleepTimeUtils.startTimeOf(selectedSleep)
        // Receives the year, month and day of the selected source's start time, and becomes
        // selectedDate only after the load has been launched and the list regrouped.
        val startCal = e_2()
        startCal.n = CommonUtils.yearOf(startTs)
        startCal.o = CommonUtils.monthOf(startTs)
        startCal.p = CommonUtils.dayOf(startTs)
        f1_2.launchDefault(
            androidx.activity.i_2.m(mainViewModel),
            kotlinx.coroutines.Dispatchers.IO,
            0,
            LoadSchemeMapCoroutine(statData, mainViewModel, null),
            2
        )

        val dailyDataPrefs = sleepViewModel.userViewModel as StatisticsChildViewModel
        dailyDataPrefs.groupSectionsByWeek(statData, true)
        sleepViewModel.selectedDate = startCal
    }
}
}
