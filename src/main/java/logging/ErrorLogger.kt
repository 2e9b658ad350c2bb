package logging

import android.util.Log

/**
 * Breadcrumb log for crash reports. No crash service is served here, so lines go to Logcat.
 */
class ErrorLogger private constructor() {

    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    fun logp(message: String?) {
        Log.i(TAG, message.toString())
    }

    companion object {
        private const val TAG = "CrashLog"

        @JvmField
        val instance = ErrorLogger()

        @JvmField
        val reporter = instance

        @JvmStatic
        fun getInstance(): ErrorLogger = instance
    }
}
