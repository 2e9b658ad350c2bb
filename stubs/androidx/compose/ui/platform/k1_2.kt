// Stand-in for a Compose coroutine-context element under its obfuscated name (Compose not served here).
package androidx.compose.ui.platform

import kotlin.coroutines.CoroutineContext

class k1_2 : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*>
        get() = a_2

    suspend fun w(operation: suspend () -> Any?): Any? = operation()

    companion object a_2 : CoroutineContext.Key<k1_2>
}
