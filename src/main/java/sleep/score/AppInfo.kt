package sleep.score

import android.content.Context
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

/** Entry points for scoring a recorded night. */
object AppInfo {
    object SleepUploader {
        /** Scores the night: stages, chart bars and stage minutes are worked out into [source]. */
        @JvmStatic
        fun upload(context: Context, source: UserDataSource) {
            SleepScoreCalculator.INSTANCE.analyze(context, source)
        }
    }
}
