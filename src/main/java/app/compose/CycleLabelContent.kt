/*
 * Calls the named composable with only the item at the current index; because index.value is read
 * here, this content recomposes whenever the button changes it.
 */
package app.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import tooling.ComposableInvoker

internal class CycleLabelContent(
    private val className: String,
    private val methodName: String,
    private val items: Array<out Any>,
    private val index: MutableState<Int>
) {
    @Composable
    fun invoke(it: PaddingValues) {
        ComposableInvoker.invokeComposable(className, methodName, currentComposer, items[index.value])
    }
}
