package sleeptime

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

object SleepTimeUtils {

    /** Where the last mix was started from (1: the sleep screen's mix picker). */
    @JvmStatic
    var playSource: Int = 0
        private set

    /** Start time of a night's record, 0 for none. */
    @JvmStatic
    fun getSourceTime(source: UserDataSource?): Long = source?.section_date ?: 0L

    /** Records where the mix being started was picked. */
    @JvmStatic
    fun update(source: Int) {
        playSource = source
    }

    /** Index of the latest record in [list], -1 when it is empty. */
    @JvmStatic
    fun getLastIndex(list: List<*>): Int = list.size - 1

    /** Whether a mix was started from the sleep screen's picker. */
    @JvmStatic
    fun isEnabled(): Boolean = playSource == 1
}
