// Stand-in for Compose helpers under an obfuscated name (Compose not served here): i = the frame clock of a context
// (a frame every 16 ms), v = Color.toArgb of an sRGB colour.
package bh

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay

object c_2 {
    @JvmStatic
    fun i(context: CoroutineContext): FrameClock = FrameClock

    @JvmStatic
    fun v(color: Long): Int = (color ushr 32).toInt()

    object FrameClock {
        /** withFrameNanos. */
        suspend fun <R> c(onFrame: (Long) -> R): R {
            delay(16L)
            return onFrame(System.nanoTime())
        }
    }
}
