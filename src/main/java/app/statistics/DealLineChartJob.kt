package app.statistics

import kotlinx.coroutines.CoroutineScope
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import kotlin.coroutines.Continuation

/** Showing a record on the journal's line chart as a coroutine body: runs [dealLineChartContinuation]. */
class DealLineChartContinuation(
    private val source: UserDataSource?,
    private val vm: JournalViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dealLineChartContinuation(source, vm)
    }
}
