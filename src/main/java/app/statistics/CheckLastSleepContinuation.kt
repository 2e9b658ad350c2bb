/*
 * Copies CalendarUtil.lastSleepPending into the view model's needsRefresh, logging it with the
 * section start id, then clears the flag so that each pending state is reported only once.
 */
package app.statistics

import androidx.compose.ui.platform.x_2
import app.prefs.SleepPreferences
import logging.Logger
import util.CalendarUtil

fun checkLastSleepContinuation(vm: SleepStatsViewModel) {
    Logger.info(x_2.q("", "") + SleepPreferences.section_start_id + x_2.q("", "") + CalendarUtil.lastSleepPending)
    vm.needsRefresh.value = CalendarUtil.lastSleepPending
    CalendarUtil.lastSleepPending = false
}
