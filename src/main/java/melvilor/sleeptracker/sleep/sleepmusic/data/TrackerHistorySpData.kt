/*
 * Serializable holder for a list of SleepSyncData records, starting as an empty list.
 */
package melvilor.sleeptracker.sleep.sleepmusic.data

import androidx.annotation.Keep
import java.io.Serializable
import melvilor.sleeptracker.sleep.sleepmusic.setting.sync.SleepSyncData

@Keep
class TrackerHistorySpData : Serializable {
    var sleepRecords: List<SleepSyncData> = ArrayList()
}
