// Stand-in for Compose's DefaultShadowColor holder under an obfuscated name: a = Color.Black.
package app.draw

object h0_2 {
    @JvmField
    val a: Long = 0xFF000000L shl 32
}
