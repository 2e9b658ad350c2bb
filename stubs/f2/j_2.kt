// Stand-in for the Compose TextUnit helpers under their obfuscated name (Compose not served here): a
// TextUnit packs its type in bits 32-39 and its value's float bits in the low 32.
package f2

object j_2 {
    const val SP: Long = 0x100000000L
    const val EM: Long = 0x200000000L

    // type
    @JvmStatic
    fun b(textUnit: Long): Long = textUnit and 0xFF00000000L

    // value
    @JvmStatic
    fun c(textUnit: Long): Float = Float.fromBits((textUnit and 0xFFFFFFFFL).toInt())
}
