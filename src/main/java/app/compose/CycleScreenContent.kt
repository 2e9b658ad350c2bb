/*
 * Builds a scaffold whose button and body share one remembered index starting at 0, so each press
 * cycles the body through the items one at a time; remember keeps the index across recompositions.
 */
package app.compose

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

internal class CycleScreenContent(
    private val className: String,
    private val methodName: String,
    private val items: Array<out Any>
) {
    @Composable
    fun invoke() {
        val index = remember { mutableStateOf(0) }

        Scaffold(
            floatingActionButton = { CycleContent(index, items).invoke() },
            content = { CycleLabelContent(className, methodName, items, index).invoke(it) }
        )
    }
}
