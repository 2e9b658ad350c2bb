package dialogs

import android.app.Dialog
import android.content.Context
import confirm.ConfirmDialog

/** Yes/no dialogs with a cancelled/confirmed callback. */
object ConfirmDialogs {

    interface ConfirmCallback {
        fun onCancelled()
        fun onConfirmed()
    }

    /**
     * A dialog with [message], a left button [cancelText] (tells onCancelled) and a right button
     * [confirmText] (tells onConfirmed); not shown yet, the caller shows it.
     */
    @JvmStatic
    fun show(
        context: Context,
        message: CharSequence?,
        cancelText: CharSequence?,
        confirmText: CharSequence?,
        callback: ConfirmCallback
    ): Dialog = ConfirmDialog(context, message, cancelText, confirmText, object : ConfirmDialog.ConfirmCallback {
        override fun onConfirm() {
            callback.onConfirmed()
        }

        override fun onCancel() {
            callback.onCancelled()
        }
    })
}
