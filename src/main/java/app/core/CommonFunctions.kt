package app.core

import app.state.Failure

object CommonFunctions {
    /** Packs two floats into one Long: [a] in the high 32 bits, [b] in the low 32 bits. */
    @JvmStatic
    fun packFloats(a: Float, b: Float): Long =
        (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun createFailure(exception: Throwable): Any = Failure(exception)
}
