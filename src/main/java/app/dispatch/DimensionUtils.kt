package app.dispatch

import kotlin.math.roundToInt

object DimensionUtils {
    /** Nearest whole pixel count. */
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()
}
