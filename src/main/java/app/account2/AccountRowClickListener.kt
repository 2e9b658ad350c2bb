package app.account2

import android.view.View
import androidx.core.lg.sync.SyncStatus
import app.sync.SyncManager

/** Tapping the signed-in account row starts a data sync, unless one is already running. */
class AccountRowClickListener(private val descriptor: AccountInfo, private val rowView: AccountRowView) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (descriptor.syncStatus.status == 1) return
        descriptor.syncStatus = SyncStatus(1)
        rowView.bindDescriptor(descriptor)
        SyncManager.startSync(rowView.activity, ProStateEvent(false))
    }
}
