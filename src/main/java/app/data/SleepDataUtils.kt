package app.data

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

object SleepDataUtils {
    /** When the record's sleep section began, in milliseconds. */
    @JvmStatic
    fun getSectionTime(source: UserDataSource): Long = source.section_date
}
