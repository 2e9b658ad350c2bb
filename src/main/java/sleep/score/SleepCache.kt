package sleep.score

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

/**
 * In-memory copy of the recorded nights, filled by SleepRecordManager from USER_SLEEP_DATA:
 * [sessions] the finished nights (oldest first), [recentSessions] the finished and recent ones,
 * [pendingSessions] nights still being recorded. [initMarks] gets an entry once the first load ran.
 */
object SleepCache {
    @JvmField
    val sessions = ArrayList<UserDataSource>()

    @JvmField
    val recentSessions = ArrayList<UserDataSource>()

    @JvmField
    val pendingSessions = ArrayList<UserDataSource>()

    @JvmField
    val initMarks = ArrayList<Int>()

    /** Every finished night. */
    val allSources: ArrayList<UserDataSource>
        get() = sessions

    val sources: ArrayList<UserDataSource>
        get() = sessions

    /** Used when no finished night is loaded yet. */
    val backupSources: ArrayList<UserDataSource>
        get() = recentSessions

    /** The finished nights that lasted at least 30 minutes, the ones the journal's filter shows. */
    val filteredSources: ArrayList<UserDataSource>
        get() = ArrayList(sessions.filter { (it.section_end_date - it.section_date) / 60000L >= 30 })

    val filterSessions: ArrayList<UserDataSource>
        get() = filteredSources

    val cachedSources: ArrayList<UserDataSource>
        get() = filteredSources

    /** Parses a stored list such as "2, 1, 0, 3" (as written by joinToString) back into ints. */
    @JvmStatic
    fun parseIntList(raw: String): ArrayList<Int> {
        val list = ArrayList<Int>()
        for (part in raw.trim('[', ']', ' ').split(',')) {
            val value = part.trim().toIntOrNull() ?: continue
            list.add(value)
        }
        return list
    }
}
