package syncstatus

import androidx.core.lg.sync.SyncStatus
import prefs.SyncPrefs

/** Reads back the sync state last stored by SyncPrefs.updateSyncStatus (0 = never synced). */
object SyncStatusStore {
    @JvmStatic
    fun current(): SyncStatus {
        val prefs = SyncPrefs.getPreferences()
        return SyncStatus(prefs.getInt(SyncPrefs.KEY_STATUS, 0), prefs.getLong(SyncPrefs.KEY_STATUS_TIME, 0L))
    }
}
