/*
 * Calls the composable named by className and methodName through ComposableInvoker, passing
 * nothing but the current composer.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import tooling.ComposableInvoker

internal class TextContent(
    private val className: String,
    private val methodName: String
) {
    @Composable
    fun invoke() {
        ComposableInvoker.invokeComposable(className, methodName, currentComposer)
    }
}
