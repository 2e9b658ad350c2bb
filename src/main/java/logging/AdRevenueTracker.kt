/*
 * Writes messages at info or error level under one shared tag.
 */
package logging

import android.util.Log

/** Logs download results to Logcat. */
object AdRevenueTracker {
    private const val TAG = "Download"

    @JvmStatic
    fun logInfo(message: String?) {
        // A null message is logged as the text "null".
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun logError(message: String?) {
        Log.e(TAG, message.toString())
    }
}
