/*
 * Reports a count read from a Compose-observable CountValue state seeded with the given capacity.
 */
package app.counter

import androidx.compose.runtime.mutableStateOf

class LazyCounter(
    capacity: Int,
    val filter: (CountValue) -> Boolean,
) : Counter {
    val countState = mutableStateOf(CountValue(capacity))

    override fun count(): Int {
        return countState.value.count
    }
}
