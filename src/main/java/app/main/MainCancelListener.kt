/*
 * Resets MainActivity's isSaveDialogShowing flag to false whenever a dialog using this listener is
 * cancelled.
 */
package app.main

import android.content.DialogInterface
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

class MainCancelListener(
    val activity: MainActivity
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        activity.isSaveDialogShowing = false
    }
}
