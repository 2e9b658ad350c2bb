// Stand-in for Compose composition locals (Compose not served here): a local has a default value,
// and CompositionLocalProvider sets it for the content it runs.
package androidx.compose.runtime

import k0.f_2

open class CompositionLocal<T>(private val defaultValue: T) {
    internal val provided = ArrayList<T>()

    val current: T
        get() = synchronized(provided) { if (provided.isEmpty()) defaultValue else provided[provided.size - 1] }
}

class ProvidableCompositionLocal<T>(defaultValue: T) : CompositionLocal<T>(defaultValue) {
    infix fun provides(value: T): ProvidedValue<T> = ProvidedValue(this, value)
}

class ProvidedValue<T>(val compositionLocal: ProvidableCompositionLocal<T>, val value: T)

fun <T> staticCompositionLocalOf(defaultFactory: () -> T): ProvidableCompositionLocal<T> =
    ProvidableCompositionLocal(defaultFactory())

fun CompositionLocalProvider(vararg values: ProvidedValue<*>, content: @Composable () -> Unit) {
    values.forEach { push(it) }
    try {
        content()
    } finally {
        values.forEach { pop(it.compositionLocal) }
    }
}

private fun <T> push(provided: ProvidedValue<T>) {
    val list = provided.compositionLocal.provided
    synchronized(list) { list.add(provided.value) }
}

private fun pop(local: ProvidableCompositionLocal<*>) {
    val list = local.provided
    synchronized(list) { list.removeAt(list.size - 1) }
}

// The composer the decompiled composables are given.
val currentComposer: f_2
    get() = f_2.current
