package timing

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

object SleepTimeUtils {
    /** The time a night is filed under in the week and month statistics: when it started. */
    @JvmStatic
    fun getSectionTime(source: UserDataSource): Long = source.section_date
}
