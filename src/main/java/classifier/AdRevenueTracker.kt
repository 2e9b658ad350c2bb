package classifier

import android.content.Context
import stage.SleepStage

/**
 * Sleep stage of one minute from its sound level against the night's background level:
 * no reading is EMPTY, up to 5 dB above background DEEP, up to 15 LIGHT, up to 25 PINK (REM), louder AWAKE.
 */
class AdRevenueTracker(val context: Context) {

    companion object {
        @JvmStatic
        fun classifyStage(level: Float, baseLevel: Int): SleepStage {
            if (level < 0f) return SleepStage.EMPTY
            val above = level - baseLevel
            return when {
                above <= 5f -> SleepStage.DEEP
                above <= 15f -> SleepStage.LIGHT
                above <= 25f -> SleepStage.PINK
                else -> SleepStage.AWAKE
            }
        }
    }
}
