/*
 * A single-field text prompt built on AlertDialog. Set onConfirm before the user presses OK; if it
 * is still null, the typed text is dropped.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** Asks for one line of text; OK hands it to [onConfirm]. */
class InputDialog(context: Context) : AlertDialog(context) {
    var onConfirm: ((String) -> Unit)? = null

    private val input = EditText(context)

    init {
        setView(input)
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel)) { _, _ -> dismiss() }
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            onConfirm?.invoke(input.text.toString())
            // The dialog closes on OK whether or not onConfirm was set.
            dismiss()
        }
    }
}
