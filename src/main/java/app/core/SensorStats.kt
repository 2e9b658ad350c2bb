package app.core

import android.content.Context

/** The accelerometer's latest x, y and z readings (kept by [ShakeDetector]) and their averaging. */
class SensorStats private constructor(private val detector: ShakeDetector) {
    val firstValue: Float
        get() = detector.lastX

    val secondValue: Float
        get() = detector.lastY

    val thirdValue: Float
        get() = detector.lastZ

    companion object {
        @JvmStatic
        fun get(context: Context): SensorStats = SensorStats(ShakeDetector.getInstance(context))

        /** The mean of the collected readings, which are then cleared; -1 when there are none. */
        @JvmStatic
        fun average(samples: MutableList<Float>): Float {
            if (samples.isEmpty()) return -1.0f
            val mean = samples.sum() / samples.size
            samples.clear()
            return mean
        }
    }
}
