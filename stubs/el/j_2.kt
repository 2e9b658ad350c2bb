// Stand-in for kotlinx.coroutines' CancellableContinuationImpl under an obfuscated name: j() gives the result or
// COROUTINE_SUSPENDED; a resume after that resumes the delegate.
package el

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class j_2<T>(@JvmField val mode: Int, private val delegate: Continuation<T>) : Continuation<T> {
    /** The delegate's context. */
    @JvmField
    val r: CoroutineContext = delegate.context

    private val decision = AtomicInteger(UNDECIDED)
    private var result: Result<T>? = null

    override val context: CoroutineContext
        get() = r

    /** initCancellability. */
    fun k() {}

    /** resetStateReusable. */
    fun s(): Boolean = decision.get() == UNDECIDED

    /** getResult. */
    fun j(): Any? {
        if (decision.compareAndSet(UNDECIDED, SUSPENDED)) return COROUTINE_SUSPENDED
        return result!!.getOrThrow()
    }

    override fun resumeWith(result: Result<T>) {
        this.result = result
        if (!decision.compareAndSet(UNDECIDED, RESUMED)) {
            delegate.resumeWith(result)
        }
    }

    private companion object {
        const val UNDECIDED = 0
        const val SUSPENDED = 1
        const val RESUMED = 2
    }
}
