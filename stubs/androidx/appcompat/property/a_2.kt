// Stand-in for the view-binding property delegate ("by viewBinding {}", not served here): binds once and keeps it.
package androidx.appcompat.property

import kotlin.reflect.KProperty

class a_2<in R, out T>(private val viewBinder: (R) -> T) {
    private var binding: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun a(thisRef: R, property: KProperty<*>): T {
        val cached = binding
        if (cached != null) return cached as T
        val created = viewBinder(thisRef)
        binding = created
        return created
    }
}
