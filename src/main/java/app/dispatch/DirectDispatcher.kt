package app.dispatch

import kotlin.coroutines.CoroutineContext

/** A dispatcher that never hands work off: each block runs at once in the caller's thread. */
object DirectDispatcher : TaskDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = false

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        block.run()
    }
}
