package app.geometry

/** Reads the two floats packed into one Long (x high, y low). */
object PackedPoint {
    @JvmStatic
    fun unpackX(value: Long): Float = Float.fromBits((value shr 32).toInt())

    @JvmStatic
    fun unpackY(value: Long): Float = Float.fromBits((value and 0xFFFFFFFFL).toInt())
}
