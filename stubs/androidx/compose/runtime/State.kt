// Stand-in for Compose runtime state (Compose not served here): a state holds a value; nothing recomposes.
package androidx.compose.runtime

import k0.h1_2

interface State<T> {
    val value: T
}

interface MutableState<T> : State<T> {
    override var value: T
}

fun <T> mutableStateOf(value: T): MutableState<T> = h1_2(value)

// Without recomposition there is nothing to remember across: the value is computed once per call.
inline fun <T> remember(calculation: () -> T): T = calculation()
