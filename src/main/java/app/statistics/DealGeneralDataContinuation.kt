/*
 * Turns one sleep record into six journal summary rows (in bed, asleep, went to bed, woke up,
 * asleep after, sleep noise) and posts them to the journal view model. It then builds line chart
 * data from the same record. A null record leaves the view model untouched. Row titles come from
 * string resources, and clock times and durations are formatted through CalendarUtil.
 */
package app.statistics

import android.content.Context
import androidx.compose.ui.platform.x_2
import common.AppContextHolder
import java.util.Calendar
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import util.CalendarUtil

fun dealGeneralDataContinuation(source: UserDataSource?, context: Context, vm: JournalViewModel) {
    if(source != null) {
        // Each timestamp is divided by 60000 before subtracting, so the result counts whole
        // minutes. For example, a start of 90,000 ms and an end of 3,660,000 ms give 61 - 1 = 60.
        val sectionLengthSeconds = source.section_end_date / 60000 - source.section_date / 60000

        val inbedStr = CalendarUtil.formatDuration(context, sectionLengthSeconds)
        val inbedTitle = context.getString(R.string.in_bed) ?: x_2.q("", "")
        val inbed = JournalItem(R.drawable.ic_icon_journal_bed, R.color.jounral_bed_icon_color, source.section_date, inbedStr, inbedTitle)

        val assleepTitle = context.getString(R.string.asleep) ?: x_2.q("", "")
        val assleep = JournalItem(R.drawable.ic_icon_journal_asleep, R.color.jounral_assleep_icon_color, source.section_date, CalendarUtil.formatSleepDuration(source.getAssleep(), context, false), assleepTitle)

        // One Calendar in the default time zone is reused: it is set to the start time first and
        // to the end time further down.
        val calendar = Calendar.getInstance()

        calendar.setTimeInMillis(source.section_date)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val hour_str = hour.toString()
        val minute_str = minute.toString()
        // Hour and minute are zero-padded to two digits to build "HH:mm" before formatClock
        // converts it. For example, 7 and 5 become "07:05", while 10 stays "10".
        val time12 = CalendarUtil.formatClock((if (hour > 9) hour_str else "0" + hour_str) + ":" + if (minute > 9) minute_str else "0" + minute_str)

        val wentTitle = context.getString(R.string.went_to_bed) ?: x_2.q("", "")
        val went = JournalItem(R.drawable.ic_icon_journal_sleep, R.color.jounral_went_icon_color, source.section_date, time12, wentTitle)

        calendar.setTimeInMillis(source.section_end_date)
        val hourB = calendar.get(Calendar.HOUR_OF_DAY)
        val minuteB = calendar.get(Calendar.MINUTE)
        val hour_str_b = hourB.toString()
        val minute_str_b = minuteB.toString()
        val woke12 = CalendarUtil.formatClock((if (hourB > 9) hour_str_b else "0" + hour_str_b) + ":" + if (minuteB > 9) minute_str_b else "0" + minute_str_b)

        val wokeTitle = context.getString(R.string.woke_up) ?: x_2.q("", "")
        val woke = JournalItem(R.drawable.ic_icon_journal_woke, R.color.jounral_woke_icon_color, source.section_date, woke12, wokeTitle)

        val assleepAfterStr = CalendarUtil.formatSleepDuration(source.assleep_after, context, false)
        val assleepAfterTitle = AppContextHolder.getAppContext()?.getString(R.string.asleep_after) ?: x_2.q("", "")
        val assleepAfter = JournalItem(R.drawable.ic_icon_journal_after, R.color.jounral_after_icon_color, source.section_date, assleepAfterStr, assleepAfterTitle)

        val sleepNoiseTitle = context.getString(R.string.sleep_noise_title) ?: x_2.q("", "")
        val sleepNoiseVal = CalendarUtil.formatNoiseDb(source.base_db.toInt()) + x_2.q("", "")
        val sleepNoise = JournalItem(R.drawable.ic_icon_journal_noise, R.color.jounral_snore_icon_color, source.section_date, sleepNoiseVal, sleepNoiseTitle)

        // The order of insertion here is the row order published to summaries.
        val summaries = ArrayList<JournalItem>()
        summaries.add(inbed)
        summaries.add(assleep)
        summaries.add(went)
        summaries.add(woke)
        summaries.add(assleepAfter)
        summaries.add(sleepNoise)
        vm.summaries.value = summaries

        val chartData = CalendarUtil.buildLineChartData(context, source)

        // The chart state is replaced only when buildLineChartData returns data; on null the
        // previous chart value stays.
        if(chartData != null) {
            vm.stateLive.value = chartData
        }
    }
}
