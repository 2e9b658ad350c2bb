/*
 * A property delegate that runs its computation once, on the first read, and caches the result.
 * The Uninitialized marker tells an unread value apart from a cached null.
 */
package app.ui.view

import kotlin.reflect.KProperty

class LazyValue<T, V>(computation: ToolbarViewFinder) {

    @Suppress("UNCHECKED_CAST")
    val computation: (T, KProperty<*>) -> V = computation as (T, KProperty<*>) -> V

    var value: Any? = Uninitialized

    operator fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == Uninitialized) {
            value = computation(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }

    object Uninitialized
}
