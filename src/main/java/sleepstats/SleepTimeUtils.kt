package sleepstats

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

object SleepTimeUtils {
    /** When the night of [source] started. */
    @JvmStatic
    fun getTimestamp(source: UserDataSource): Long = source.section_date
}
