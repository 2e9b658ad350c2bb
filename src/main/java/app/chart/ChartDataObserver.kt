package app.chart

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.history.TrackerFragment
import melvilor.sleeptracker.sleep.sleepmusic.R

/** New statistics for the journal: its list redraws, so the charts show them. */
class ChartDataObserver(private val fragment: TrackerFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (!fragment.isAdded) return
        (fragment.findCachedViewById(R.id.jounral_recyclerview) as RecyclerView?)?.adapter?.notifyDataSetChanged()
    }
}
