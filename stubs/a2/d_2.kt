// Stand-in for a Compose geometry helper under its obfuscated name (Compose not served here).
package a2

object d_2 {
    // Offset(x, y) packed: x's float bits high, y's low.
    @JvmStatic
    fun g(x: Float, y: Float): Long = (x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xFFFFFFFFL)
}
