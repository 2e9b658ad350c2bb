package sync

import android.content.Context
import app.sync.SyncManager
import userdata.UserDataSyncListener

/** Starts an account data sync through SyncManager. */
object SyncHelper {
    @JvmStatic
    fun startSync(context: Context, listener: UserDataSyncListener) {
        SyncManager.startSync(context, listener)
    }
}
