// Stand-in for the Compose Rect under its obfuscated name (Compose not served here).
package z0

class d_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    // topLeft, packed as an Offset
    fun a(): Long = a2.d_2.g(a, b)

    companion object {
        // Zero
        @JvmField
        val e = d_2(0f, 0f, 0f, 0f)
    }
}
