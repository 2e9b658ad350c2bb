/*
 * A lazily created, process-wide singleton that reads and writes one int in a private preferences
 * file opened through the application context.
 */
package app.ads.report

import android.content.Context
import android.content.SharedPreferences

/** Ad event reporting; keeps the debug event code the developer screen sets (0 = none). */
class AdEventReporter private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("ad_event_report", Context.MODE_PRIVATE)

    /**
     * Read once at construction; only setDebugEvent changes it afterwards, updating memory at once
     * and the file asynchronously through apply.
     */
    var debugEvent: Int = prefs.getInt("debug_event", 0)
        private set

    fun setDebugEvent(context: Context, event: Int) {
        debugEvent = event
        prefs.edit().putInt("debug_event", event).apply()
    }

    companion object {
        @Volatile
        private var instance: AdEventReporter? = null

        @JvmStatic
        fun getInstance(context: Context): AdEventReporter =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads from each building an
                // instance; later calls ignore the context they pass.
                instance ?: AdEventReporter(context).also { instance = it }
            }
    }
}
