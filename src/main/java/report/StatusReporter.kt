package report

import android.content.Context
import android.util.Log
import settings.SleepSettings

/** Reports the sleep-tracking state when the night screen finds no record for its session. */
object StatusReporter {
    @JvmStatic
    fun report(context: Context?) {
        Log.w("StatusReporter", "no record for the tracked session: " + SleepSettings.currentStatus() +
            " in " + (context?.packageName ?: "?"))
    }
}
