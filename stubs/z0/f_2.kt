// Stand-in for the Compose Size helpers under their obfuscated name (Compose not served here).
package z0

object f_2 {
    // width
    @JvmStatic
    fun c(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    // height
    @JvmStatic
    fun a(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
