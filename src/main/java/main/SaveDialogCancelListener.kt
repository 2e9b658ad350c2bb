package main

import android.content.DialogInterface
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

/** The "save your edited mix?" dialog was cancelled: it no longer shows. */
class SaveDialogCancelListener(private val activity: MainActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.isSaveDialogShowing = false
    }
}
