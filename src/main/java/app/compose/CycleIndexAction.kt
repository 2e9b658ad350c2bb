/*
 * Advances the index by one and wraps to zero after the last item; for example, with 3 items,
 * index 2 goes to 0.
 */
package app.compose

import androidx.compose.runtime.MutableState

internal class CycleIndexAction(
    private val index: MutableState<Int>,
    private val items: Array<out Any>
) {
    fun invoke() {
        index.value = (index.value + 1) % items.size
    }
}
