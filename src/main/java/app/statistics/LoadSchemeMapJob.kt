package app.statistics

import kotlinx.coroutines.CoroutineScope
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import kotlin.coroutines.Continuation

/** Marking the records' days on the calendar as a coroutine body: runs [loadSchemeMap]. */
class LoadSchemeMapCoroutine(
    private val sessions: List<UserDataSource>?,
    private val vm: JounralViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadSchemeMap(sessions, vm)
    }
}
