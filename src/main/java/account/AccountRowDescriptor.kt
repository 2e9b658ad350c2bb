package account

import androidx.core.lg.sync.SyncStatus
import ui.row.TextStyle

/** The account row of the settings list, with the sync state it shows. */
class AccountRowDescriptor : TextStyle() {
    var syncStatus: SyncStatus = SyncStatus()
}
