package threads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers of the app's coroutines. */
object CoroutineDispatchers {
    /** Disk and database work. */
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
