/*
 * Keeps the account-sync state in the private "sync_prefs" file; updateSyncStatus writes a status
 * code and its time in one edit.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.lg.sync.SyncStatus
import common.AppContextHolder

/** Account-sync preferences ("sync_prefs"): the current sync state, the remote generation and times. */
object SyncPrefs {
    const val KEY_STATUS = "sync_status"
    const val KEY_STATUS_TIME = "sync_status_time"

    @JvmStatic
    fun getPreferences(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun updateSyncStatus(status: SyncStatus) {
        // Both values go into one edit, written by a synchronous commit, so the status and its
        // time are stored together.
        getPreferences().edit()
            .putInt(KEY_STATUS, status.status)
            .putLong(KEY_STATUS_TIME, status.time)
            .commit()
    }
}
