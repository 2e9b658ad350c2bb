// Stand-in for kotlinx.coroutines' GlobalScope under an obfuscated name: n is the served GlobalScope.
package app.dispatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

object a1_2 {
    @OptIn(DelicateCoroutinesApi::class)
    @JvmField
    val n: CoroutineScope = GlobalScope
}
