// Stand-in for Compose's Color (Compose not served here): an ARGB value.
package androidx.compose.ui.graphics

data class Color(val value: Long) {
    companion object {
        val Black = Color(0xFF000000L)
        val White = Color(0xFFFFFFFFL)
    }
}
