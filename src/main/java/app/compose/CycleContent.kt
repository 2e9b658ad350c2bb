/*
 * Draws an extended floating action button labelled by the shared Next lambda. Each click advances
 * the shared index through CycleIndexAction, which changes which item the screen content shows.
 */
package app.compose

import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CycleContent(
    private val index: MutableState<Int>,
    private val items: Array<out Any>
) {
    @Composable
    fun invoke() {
        ExtendedFloatingActionButton(
            text = ComposeLambdas.nextLambda,
            onClick = CycleIndexAction(index, items)::invoke
        )
    }
}
