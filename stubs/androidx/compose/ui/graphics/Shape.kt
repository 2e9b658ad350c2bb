// Stand-in for Compose's Shape (Compose not served here).
package androidx.compose.ui.graphics

interface Shape

val RectangleShape: Shape = object : Shape {}
