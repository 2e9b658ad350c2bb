package crash

import android.util.Log

/**
 * Non-fatal reports: messages and caught exceptions for the crash service. That service is not
 * served here, so they go to Logcat.
 */
class ErrorReporter private constructor() {

    /** A message, or a caught Throwable. */
    fun report(message: Any?) {
        if (message is Throwable) reportException(message) else Log.i(TAG, message.toString())
    }

    fun reportException(error: Throwable?) {
        Log.w(TAG, "non-fatal", error)
    }

    companion object {
        private const val TAG = "ErrorReport"
        private val INSTANCE = ErrorReporter()

        @JvmStatic
        fun getInstance(): ErrorReporter = INSTANCE

        @JvmStatic
        fun log(message: String?) {
            INSTANCE.report(message)
        }

        @JvmStatic
        fun recordException(error: Throwable?) {
            INSTANCE.reportException(error)
        }
    }
}
