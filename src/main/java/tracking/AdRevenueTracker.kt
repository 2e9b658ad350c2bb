package tracking

import android.util.Log

/** Download checks: logEvent records a named event with its detail, log writes a line; both to Logcat. */
object AdRevenueTracker {
    private const val TAG = "AppEvent"

    @JvmStatic
    fun logEvent(event: String, detail: String?) {
        Log.i(TAG, "$event: $detail")
    }

    @JvmStatic
    fun log(message: String?) {
        Log.d(TAG, message.toString())
    }
}
