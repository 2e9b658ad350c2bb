/*
 * Calls the composable named by className and methodName through ComposableInvoker, passing every
 * stored item as an argument along with the current composer.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import tooling.ComposableInvoker

internal class CopyItemsContent(
    private val className: String,
    private val methodName: String,
    private val items: Array<out Any>
) {
    @Composable
    fun invoke() {
        ComposableInvoker.invokeComposable(className, methodName, currentComposer, *items)
    }
}
