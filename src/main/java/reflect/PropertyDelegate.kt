package reflect

import kotlin.reflect.KProperty

/**
 * A delegated property's descriptor, as the decompiled Java code names the elements of a Kotlin
 * object's delegated-property array (passed to a delegate's getValue/setValue).
 */
interface PropertyDelegate<out V> : KProperty<V>
