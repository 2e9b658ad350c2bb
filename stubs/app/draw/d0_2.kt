// Stand-in for Compose's Color companion under an obfuscated name: g = Color.Unspecified.
package app.draw

object d0_2 {
    @JvmField
    val g: Long = 16L
}
