package bh

import android.util.Log

/**
 * Download reporting: t records an event with its value, p logs a failure, q logs progress.
 * Analytics is not served here, so events go to Logcat.
 */
object AdRevenueTracker {
    private const val TAG = "AppEvent"

    @JvmStatic
    fun t(event: String, value: String?) {
        Log.i(TAG, "$event: $value")
    }

    @JvmStatic
    fun p(message: String?) {
        Log.e(TAG, message.toString())
    }

    @JvmStatic
    fun q(message: String?) {
        Log.i(TAG, message.toString())
    }
}
