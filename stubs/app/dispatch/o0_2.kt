// Stand-in for kotlinx.coroutines' Dispatchers under an obfuscated name: b is the served Dispatchers.IO.
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

object o0_2 {
    @JvmField
    val b: CoroutineContext = Dispatchers.IO
}
