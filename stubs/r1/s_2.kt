// Stand-in for the Compose TextRange helpers under their obfuscated name (Compose not served here).
package r1

object s_2 {
    // TextRange.Zero
    @JvmField
    val c: Long = 0L

    // end: the low 32 bits
    @JvmStatic
    fun a(range: Long): Int = (range and 0xFFFFFFFFL).toInt()
}
