// Stand-in for kotlinx.coroutines' StackFrameContinuation under an obfuscated name: runs in the given context.
package hl

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class t_2<T>(private val uCont: Continuation<T>, override val context: CoroutineContext) : Continuation<T> {
    override fun resumeWith(result: Result<T>) {
        uCont.resumeWith(result)
    }
}
