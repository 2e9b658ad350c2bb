package app.unlock

import androidx.fragment.app.FragmentActivity
import app.model.Entry

object UnlockDialogLauncher {
    /** Starts a sound the user may play but whose file is not downloaded (see unlock.UnlockDialogLauncher). */
    @JvmStatic
    fun show(activity: FragmentActivity, entry: Entry) {
        unlock.UnlockDialogLauncher.launchForSound(activity, entry)
    }
}
