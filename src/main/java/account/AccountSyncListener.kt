package account

import events.MessageBus
import userdata.UserDataSyncListener

/**
 * Follows a sync started from the settings screen: each change of the sync state is posted as
 * [EVENT_SYNC_STATUS] on the message bus, with "quiet" when no success or failure message should
 * be shown.
 */
class AccountSyncListener(private val quiet: Boolean) : UserDataSyncListener {

    private fun post() {
        MessageBus.getInstance().post(EVENT_SYNC_STATUS, if (quiet) QUIET else "")
    }

    override fun onSyncStarted() = post()

    override fun onSyncSucceeded() = post()

    override fun onSyncFailed(exception: Exception) {
        exception.printStackTrace()
        post()
    }

    companion object {
        const val EVENT_SYNC_STATUS = "sync_status_changed"
        const val QUIET = "quiet"
    }
}
