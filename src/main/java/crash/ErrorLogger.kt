package crash

import android.util.Log

/** Crash-report keys (the last state before a crash). No crash service is served here: keys go to Logcat. */
class ErrorLogger private constructor() {

    fun crashKey(key: String, value: Any?) {
        Log.i("CrashKey", "$key=$value")
    }

    companion object {
        private val INSTANCE = ErrorLogger()

        @JvmStatic
        fun instance(): ErrorLogger = INSTANCE
    }
}
