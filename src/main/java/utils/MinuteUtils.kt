package utils

import kotlin.random.Random

/** Minute-of-day helpers. */
object MinuteUtils {
    /** A random minute from [from] to [to] (both included); [from] when the range is empty. */
    @JvmStatic
    fun pickBetween(from: Int, to: Int): Int = if (to <= from) from else Random.nextInt(from, to + 1)
}
