package confirm

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Yes/no dialog: a message with a left (cancel) and a right (confirm) button. Either button
 * tells [callback] and closes the dialog.
 */
class ConfirmDialog(
    context: Context,
    message: CharSequence?,
    leftText: CharSequence?,
    rightText: CharSequence?,
    var callback: ConfirmCallback?
) : AlertDialog(context) {

    interface ConfirmCallback {
        fun onConfirm()
        fun onCancel()
    }

    interface Callback : ConfirmCallback

    interface Listener : ConfirmCallback

    init {
        setMessage(message)
        setButton(DialogInterface.BUTTON_NEGATIVE, leftText) { _, _ ->
            callback?.onCancel()
            dismiss()
        }
        setButton(DialogInterface.BUTTON_POSITIVE, rightText) { _, _ ->
            callback?.onConfirm()
            dismiss()
        }
    }

    /** Same as ConfirmDialog.create. */
    object Builder {
        @JvmStatic
        fun create(context: Context, message: CharSequence?, leftText: CharSequence?, rightText: CharSequence?,
                   callback: ConfirmCallback?): ConfirmDialog = ConfirmDialog(context, message, leftText, rightText, callback)
    }

    /** Same as ConfirmDialog.create. */
    object Factory {
        @JvmStatic
        fun create(context: Context, message: CharSequence?, leftText: CharSequence?, rightText: CharSequence?,
                   callback: ConfirmCallback?): ConfirmDialog = ConfirmDialog(context, message, leftText, rightText, callback)
    }

    companion object {
        /** A new dialog, not shown yet. */
        @JvmStatic
        fun create(context: Context, message: CharSequence?, leftText: CharSequence?, rightText: CharSequence?,
                   callback: ConfirmCallback?): ConfirmDialog = ConfirmDialog(context, message, leftText, rightText, callback)

        /** A new dialog, not shown yet (the caller shows it). */
        fun show(context: Context, message: CharSequence?, leftText: CharSequence?, rightText: CharSequence?,
                 callback: ConfirmCallback?): ConfirmDialog = ConfirmDialog(context, message, leftText, rightText, callback)
    }
}
