package analysis

import android.content.Context
import kotlin.math.log10

/**
 * Sound level of the recorder's PCM buffers, and the session's running "sleep target" level
 * (the average quiet level the recorder compares against).
 */
class VolumeAnalyzer(val context: Context) {
    companion object {
        /** The running target level in dB; starts at 25, the recorder's start value. */
        @JvmField
        var sleepTarget: Float = 25f

        /** The level of the first [readSize] samples in dB (10·log10 of the mean square); 0 when empty. */
        @JvmStatic
        fun calculateVolume(buffer: ShortArray, readSize: Int): Float {
            if (readSize <= 0) return 0f
            var sum = 0.0
            val count = minOf(readSize, buffer.size)
            for (i in 0 until count) {
                val sample = buffer[i].toDouble()
                sum += sample * sample
            }
            val mean = sum / count
            if (mean <= 0.0) return 0f
            return (10.0 * log10(mean)).toFloat()
        }
    }
}
