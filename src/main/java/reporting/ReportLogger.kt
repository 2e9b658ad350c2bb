/*
 * Writes info and warning messages to Android's log under one tag.
 */
package reporting

import android.util.Log

/** Logger of the crash report uploads (tag "FirebaseCrashlytics"). */
class ReportLogger private constructor(private val tag: String) {

    fun info(message: String) {
        Log.i(tag, message)
    }

    fun warn(message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    companion object {
        /**
         * The only instance, because the constructor is private, so every message uses this tag.
         */
        @JvmField
        val shared = ReportLogger("FirebaseCrashlytics")
    }
}
