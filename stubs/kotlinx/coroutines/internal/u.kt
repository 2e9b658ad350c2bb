// Stand-in for kotlinx.coroutines' internal ThreadContextKt under its obfuscated name: no thread-context elements
// are kept here, so there is nothing to update or restore.
package kotlinx.coroutines.internal

import kotlin.coroutines.CoroutineContext

object u {
    @JvmStatic
    fun c(context: CoroutineContext, countOrElement: Any?): Any? = null

    @JvmStatic
    fun a(context: CoroutineContext, oldState: Any?) {}
}
