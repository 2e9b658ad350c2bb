/*
 * Dialog click handler that finishes the given activity whichever button is pressed.
 */
package app.util2

import android.app.Activity
import android.content.DialogInterface

internal class FinishActivityListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
