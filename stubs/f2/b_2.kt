// Stand-in for the Compose Density under its obfuscated name (Compose not served here).
package f2

interface b_2 {
    val density: Float
    val fontScale: Float

    // TextUnit toPx: sp times font scale and density; other units give NaN.
    fun a0(textUnit: Long): Float =
        if (k_2.a(j_2.b(textUnit), j_2.SP)) j_2.c(textUnit) * fontScale * density else Float.NaN
}
