package app.history

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

/** After a record is picked in the journal's pager: shows "back to today" unless it is the latest day. */
class SelectSourceRunnable(
    private val fragment: TrackerFragment,
    private val source: UserDataSource,
    private val position: Int
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        fragment.updateBackToTodayVisibility(source)
    }
}
