package app.time

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

object SleepTimeUtils {

    /** Index of the latest record in [list], -1 when it is empty. */
    @JvmStatic
    fun getLastIndex(list: List<*>): Int = list.size - 1

    /** The time a night's report is dated by: when the night started. */
    @JvmStatic
    fun getDisplayTime(source: UserDataSource): Long = source.section_date
}
