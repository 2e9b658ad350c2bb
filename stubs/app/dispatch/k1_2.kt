// Stand-in for kotlinx.coroutines' JobImpl under an obfuscated name: active until cancelled, or its parent is.
package app.dispatch

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class k1_2(private val parent: h1_2?) : h1_2 {
    @Volatile
    private var active = true

    override val key: CoroutineContext.Key<*>
        get() = h1_2.b_2.n

    override fun b(): Boolean = active && (parent?.b() ?: true)

    override fun a(cause: CancellationException?) {
        active = false
    }
}
