package app.errors

import android.util.Log

/** Records an outcome event (e.g. sign-in) with its error; analytics is not served here, so Logcat. */
class ErrorLogger private constructor() {

    @JvmOverloads
    fun logEvent(event: String?, success: Boolean, error: Throwable? = null) {
        if (error == null) {
            Log.i("AppEvent", "$event success=$success")
        } else {
            Log.w("AppEvent", "$event success=$success", error)
        }
    }

    companion object {
        private val INSTANCE = ErrorLogger()

        @JvmStatic
        fun getInstance(): ErrorLogger = INSTANCE
    }
}
