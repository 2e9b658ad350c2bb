// Stand-in for kotlinx.coroutines' Job under an obfuscated name: b = isActive, a = cancel; b_2.n is its key.
package app.dispatch

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

interface h1_2 : CoroutineContext.Element {
    fun b(): Boolean

    fun a(cause: CancellationException?)

    object b_2 : CoroutineContext.Key<h1_2> {
        @JvmField
        val n: CoroutineContext.Key<h1_2> = this
    }
}
