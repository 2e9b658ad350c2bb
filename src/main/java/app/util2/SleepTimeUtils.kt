package app.util2

import android.Manifest
import kotlin.random.Random

/** Random values for scores and sample charts, and the microphone permission request. */
object SleepTimeUtils {

    /** The microphone permission the sleep screen asks for. */
    @JvmField
    val encodedKeys: Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    /** Request code of that permission request. */
    @JvmField
    val portPrimary: Int = 1003

    /** A random whole number from [from] to [to], both included; [from] when the range is empty. */
    @JvmStatic
    fun randomIntInRange(from: Int, to: Int): Int =
        if (to <= from) from else from + Random.nextInt(to - from + 1)

    /** A random value with one decimal from [from] (included) to [to] (excluded). */
    @JvmStatic
    fun randomTenthInRange(from: Int, to: Int): Float =
        if (to <= from) from.toFloat() else (from * 10 + Random.nextInt((to - from) * 10)) / 10f

    /**
     * One value per minute of a [minutes]-long sample night that runs through 90-minute sleep
     * cycles: with [chart] the noise level in dB, otherwise the stage code (2 awake, 1 light,
     * 0 deep, 3 REM, as the score calculator writes them).
     */
    @JvmStatic
    fun buildPatternList(minutes: Int, chart: Boolean): ArrayList<Int> {
        val list = ArrayList<Int>(maxOf(minutes, 0))
        for (minute in 0 until minutes) {
            val inCycle = minute % 90
            val stage = when {
                inCycle < 10 -> 1
                inCycle < 40 -> 0
                inCycle < 70 -> 1
                inCycle < 85 -> 3
                else -> 2
            }
            if (chart) {
                val level = when (stage) {
                    0 -> 28
                    1 -> 33
                    3 -> 36
                    else -> 45
                }
                list.add(level + randomIntInRange(-3, 3))
            } else {
                list.add(stage)
            }
        }
        return list
    }
}
