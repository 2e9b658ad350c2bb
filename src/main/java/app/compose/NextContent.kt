/*
 * Draws the fixed text "Next" that labels the cycling button.
 */
package app.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object NextContent {
    @Composable
    fun invoke() {
        Text(text = "Next")
    }
}
