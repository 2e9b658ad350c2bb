package userdata

/** Progress of an account data sync started by SyncManager.startSync. */
interface UserDataSyncListener {
    fun onSyncStarted()

    fun onSyncSucceeded()

    fun onSyncFailed(exception: Exception)
}
