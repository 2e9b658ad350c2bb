/*
 * Forwards a cancel of the rename dialog to its listener's onCancelled, if one is set.
 */
package `in`

import android.content.DialogInterface

class CancelDialogListener(private val dialog: RenameMixSoundDialog) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface?) {
        dialog.listener?.onCancelled()
    }
}
