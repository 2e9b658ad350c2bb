// Stand-in for kotlinx.coroutines' internal ContextScope under its obfuscated name.
package kotlinx.coroutines.internal

import app.dispatch.c0_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class d_2(context: CoroutineContext) : CoroutineScope, c0_2 {
    override val coroutineContext: CoroutineContext = context

    override fun y(): CoroutineContext = coroutineContext

    override fun toString(): String = "CoroutineScope(coroutineContext=$coroutineContext)"
}
