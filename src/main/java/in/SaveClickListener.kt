/*
 * Reads the typed name, reports it with the dialog's mix to onRenamed, then calls onCancelled and
 * r0(false, false).
 */
package `in`

import android.view.View
import android.widget.EditText

class SaveClickListener(
    private val dialog: RenameMixSoundDialog,
    private val nameInput: EditText
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val name = nameInput.text.toString()
        dialog.listener?.onRenamed(name, dialog.mix)
        dialog.listener?.onCancelled()
        dialog.r0(false, false)
    }
}
