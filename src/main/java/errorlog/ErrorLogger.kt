package errorlog

import android.util.Log

/** Logs a message with the data it concerns to Logcat. */
class ErrorLogger private constructor() {

    fun log(message: String?, data: Any?) {
        Log.w("ErrorLog", "$message $data")
    }

    companion object {
        private val INSTANCE = ErrorLogger()

        @JvmStatic
        fun logger(): ErrorLogger = INSTANCE
    }
}
