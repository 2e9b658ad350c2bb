// Stand-in for Compose's Modifier companion under an obfuscated name: c() is the empty modifier.
package app.support

import v0.h_2

object m0_2 {
    private object Empty : h_2

    @JvmStatic
    fun c(): h_2 = Empty
}
