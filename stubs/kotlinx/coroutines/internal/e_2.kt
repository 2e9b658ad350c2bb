// Stand-in for kotlinx.coroutines' internal DispatchedContinuation under its obfuscated name: q its dispatcher
// (O = isDispatchNeeded, N = dispatch), s the state, p the resume mode.
package kotlinx.coroutines.internal

import kotlin.coroutines.CoroutineContext

abstract class e_2 : Runnable {
    abstract val q: Dispatcher

    @JvmField
    var s: Any? = null

    @JvmField
    var p: Int = 0

    /** claimReusableCancellableContinuation. */
    abstract fun g(): el.j_2<*>?

    /** handleFatalException. */
    abstract fun e(exception: Throwable, cause: Any?)

    abstract class Dispatcher {
        abstract fun O(context: CoroutineContext): Boolean

        abstract fun N(context: CoroutineContext, block: Runnable)
    }
}
