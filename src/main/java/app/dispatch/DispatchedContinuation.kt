package app.dispatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The continuation [TaskDispatcher] hands out for a coroutine: each resume runs through the
 * dispatcher, or at once when the dispatcher says no dispatch is needed.
 */
class DispatchedContinuation<in T>(
    val dispatcher: TaskDispatcher,
    val continuation: Continuation<T>
) : Continuation<T> {
    override val context: CoroutineContext
        get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
        } else {
            continuation.resumeWith(result)
        }
    }

    /** Called once the coroutine is done with this continuation; it holds nothing to let go. */
    fun j() {}
}

/** The object's identity hash in hex, as in "Name@1b6d3586". */
fun addressOf(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))
