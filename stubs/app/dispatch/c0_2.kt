// Stand-in for kotlinx.coroutines' CoroutineScope under an obfuscated name: y = coroutineContext.
package app.dispatch

import kotlin.coroutines.CoroutineContext

interface c0_2 {
    fun y(): CoroutineContext
}
