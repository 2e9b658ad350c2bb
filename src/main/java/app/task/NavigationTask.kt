/*
 * A Runnable whose kind picks one of three actions on its target. Kind 0 writes the install
 * profile for a Context, and kind 1 shows the restore-failed message on the premium screen. Any
 * other value scrolls the journal page's list back to the top. target is cast without a check, so
 * it must match the kind it was given.
 */
package app.task

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import androidx.recyclerview.widget.RecyclerView
import screens.JournalPage
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.iap.PremiumActivity
import utils.MessageUtils

class NavigationTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                ProfileInstaller.writeProfile(
                    target as Context
                )
            }

            1 -> {
                MessageUtils.showMessage(target as PremiumActivity, R.string.restore_failed_gpt)
            }

            else -> {
                val fragment = target as JournalPage
                val rv = fragment.findCachedView(R.id.jounral_recyclerview) as RecyclerView
                rv.smoothScrollToPosition(0)
            }
        }
    }
}
