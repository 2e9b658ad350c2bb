// Stand-in for kotlinx.coroutines' internal ScopeCoroutine under its obfuscated name: completes into uCont.
package kotlinx.coroutines.internal

import app.dispatch.c0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class q_2<T>(private val uCont: Continuation<T>, override val context: CoroutineContext) : Continuation<T>, c0_2 {
    override fun y(): CoroutineContext = context

    override fun resumeWith(result: Result<T>) {
        uCont.resumeWith(result)
    }
}
