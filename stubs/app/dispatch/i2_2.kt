// Stand-in for kotlinx.coroutines' YieldContext under an obfuscated name: n tells the dispatcher did not dispatch.
package app.dispatch

import kotlin.coroutines.CoroutineContext

class i2_2 : CoroutineContext.Element {
    @JvmField
    var n: Boolean = false

    override val key: CoroutineContext.Key<*>
        get() = Key

    companion object Key : CoroutineContext.Key<i2_2>
}
