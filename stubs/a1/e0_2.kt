// Stand-in for the coroutine start helper merged under an obfuscated Compose name (Compose not served here).
package a1

import kotlin.coroutines.Continuation

object e0_2 {
    // startUndispatchedOrReturn: runs block with receiver in the caller's thread, completing into completion.
    @JvmStatic
    fun K(completion: Any, receiver: Any?, block: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, completion as Continuation<Any?>)
    }
}
