/*
 * Holds the arguments of a record deletion until a coroutine runs it, then passes them in the same
 * order to deleteSourceCoroutine, suspending until that call returns.
 */
package app.statistics

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import kotlin.coroutines.Continuation

/** Deleting a night's record as a coroutine body: runs [deleteSourceCoroutine]. */
class DeleteSourceCoroutine(
    private val source: UserDataSource?,
    private val list: List<UserDataSource>?,
    private val deleteData: Boolean,
    private val vm: JounralViewModel,
    private val sameToDaySourceList: List<UserDataSource>?,
    private val ctx: Context?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The nullable source, lists and context are forwarded as given, so null handling rests
        // with deleteSourceCoroutine.
        deleteSourceCoroutine(source, list, deleteData, vm, sameToDaySourceList, ctx)
    }
}
