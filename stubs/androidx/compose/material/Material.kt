// Stand-in for Compose Material (Compose not served here): composables run their content and draw nothing.
package androidx.compose.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class Colors(val surface: Color, val onSurface: Color)

object MaterialTheme {
    val colors: Colors = Colors(surface = Color.White, onSurface = Color.Black)
}

/**
 * Unlike Material, where a colour outside the theme palette falls back to
 * LocalContentColor.current, this stub gives black for any colour but surface.
 */
@Composable
fun contentColorFor(backgroundColor: Color): Color =
    if (backgroundColor == MaterialTheme.colors.surface) MaterialTheme.colors.onSurface else Color.Black

val LocalContentColor: ProvidableCompositionLocal<Color> = ProvidableCompositionLocal(Color.Black)

val LocalAbsoluteElevation: ProvidableCompositionLocal<Dp> = ProvidableCompositionLocal(0.dp)

interface ElevationOverlay {
    @Composable
    fun apply(color: Color, elevation: Dp): Color
}

@Composable
fun Scaffold(floatingActionButton: @Composable () -> Unit = {}, content: @Composable (PaddingValues) -> Unit) {
    content(PaddingValues())
    floatingActionButton()
}

@Composable
fun ExtendedFloatingActionButton(text: @Composable () -> Unit, onClick: () -> Unit) {
    text()
}

@Composable
fun Text(text: String) {
}
