// Stand-in for the Compose Offset under its obfuscated name (Compose not served here): x and y packed
// as float bits into a Long.
package z0

class c_2(@JvmField val a: Long) {
    companion object {
        // x
        @JvmStatic
        fun b(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        // y
        @JvmStatic
        fun c(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

        // plus
        @JvmStatic
        fun f(first: Long, second: Long): Long = a2.d_2.g(b(first) + b(second), c(first) + c(second))
    }
}
