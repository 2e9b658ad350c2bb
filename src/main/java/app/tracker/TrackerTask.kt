package app.tracker

import androidx.recyclerview.widget.RecyclerView
import app.history.TrackerFragment
import melvilor.sleeptracker.sleep.sleepmusic.R

/** Work posted to the journal's list; [kind] picks the work. */
class TrackerTask(private val fragment: TrackerFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                // No records: the list goes back to its top.
                (fragment.findCachedViewById(R.id.jounral_recyclerview) as RecyclerView?)?.scrollToPosition(0)
            }
        }
    }
}
