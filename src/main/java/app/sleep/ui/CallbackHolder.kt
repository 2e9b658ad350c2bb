package app.sleep.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.download.listener.ListenerRegistry
import app.history.TrackerFragment
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * A callback holding one value, read by the use it is given to: for a download ([target] its
 * url) it is the error handler, which tells the url's listeners that the download failed; as the
 * journal's ([target] the TrackerFragment) trend observer it redraws the journal list.
 */
class CallbackHolder(private val target: Any) : Observer<Any?> {

    /** The download failed. */
    fun accept(error: Throwable) {
        val url = target as String
        ListenerRegistry.registry.notifyFailure(url, error.message, error.toString())
    }

    override fun onChanged(value: Any?) {
        val fragment = target as TrackerFragment
        if (!fragment.isAdded) return
        (fragment.findCachedViewById(R.id.jounral_recyclerview) as RecyclerView?)?.adapter?.notifyDataSetChanged()
    }
}
