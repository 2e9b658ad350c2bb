package app.dispatch

import kotlin.math.roundToInt

object NumberUtils {
    /** Nearest whole number (pixel count). */
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
}
