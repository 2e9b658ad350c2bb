// Stand-in for Compose's shadow and clip modifiers (Compose not served here): nothing is drawn.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

fun Modifier.shadow(elevation: Dp, shape: Shape): Modifier = this

fun Modifier.clip(shape: Shape): Modifier = this
