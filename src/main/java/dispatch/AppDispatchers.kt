package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher database and file work runs on. */
object AppDispatchers {
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
