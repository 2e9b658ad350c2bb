/*
 * Holds one shared composable lambda that draws NextContent, used as the cycling button's text.
 */
package app.compose

import androidx.compose.runtime.Composable

object ComposeLambdas {
    val nextLambda: @Composable () -> Unit = {
        NextContent.invoke()
    }
}
