// Stand-in for kotlinx.coroutines' internal ContextScope under its obfuscated name.
package kotlinx.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class d_2(context: CoroutineContext) : CoroutineScope {
    override val coroutineContext: CoroutineContext = context

    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
