// Stand-in for kotlinx.coroutines' internal ScopeCoroutine under its obfuscated name: completes into uCont.
package kotlinx.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class q_2<T>(private val uCont: Continuation<T>, override val context: CoroutineContext) : Continuation<T>, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    override fun resumeWith(result: Result<T>) {
        uCont.resumeWith(result)
    }
}
