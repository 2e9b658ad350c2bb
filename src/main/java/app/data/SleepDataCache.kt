package app.data

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

/**
 * Night records kept in memory for the Tracker tab: all records, the records of the alternate
 * (filtered) view, and the records from the last load.
 */
object SleepDataCache {
    @JvmStatic
    var sleepDataList: List<UserDataSource> = ArrayList()

    @JvmStatic
    var alternateDataList: List<UserDataSource> = ArrayList()

    @JvmStatic
    var cachedDataList: List<UserDataSource> = ArrayList()
}
