package app.task

import android.view.View
import app.history.TrackerFragment
import melvilor.sleeptracker.sleep.sleepmusic.R

/** Work posted to a fragment's views once they are laid out; [kind] picks the work. */
class FragmentPostTask(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                // The month calendar was measured; it starts folded, with the week row shown.
                val fragment = target as TrackerFragment
                fragment.findCachedViewById(R.id.calendarMonthLayout)?.visibility = View.GONE
            }
        }
    }
}
