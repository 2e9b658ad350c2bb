package app.util2

import android.app.Activity
import android.content.DialogInterface

/** The low-storage notice was acknowledged: the app cannot go on, so the screen closes. */
class MemoryLowClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
