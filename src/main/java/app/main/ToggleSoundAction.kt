/*
 * On click, a sleep sound opens the save dialog with no recording, and any other sound dismisses
 * the player bar.
 */
package app.main

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

class ToggleSoundAction(private val activity: MainActivity) : Function1<View, Unit> {
    override fun invoke(it: View) =
        activity.playerService?.let { if (it.isSleepSound()) activity.showSaveEditDialog(null) else activity.dismissPlayerBar() }
            ?.let { Unit } ?: Unit
}
