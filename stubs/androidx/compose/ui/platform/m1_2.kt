// Stand-in for the Compose graphicsLayer modifier factory under its obfuscated name (Compose not served here).
package androidx.compose.ui.platform

import v0.h_2

object m1_2 {
    // graphicsLayer: there is no layer here, the modifier is returned unchanged.
    @JvmStatic
    fun a(modifier: h_2, block: (Any?) -> Unit): h_2 = modifier
}
