// Stand-in for the Compose ViewConfiguration under its obfuscated name (Compose not served here).
package androidx.compose.ui.platform

interface k2_2 {
    val touchSlop: Float
}
