package logging

import app.util3.AppUtils
import common.AppContextHolder

/** Writes a line about the sleep tracking state to the app's log (Logcat and crash.log). */
object SleepLogger {
    @JvmStatic
    fun log(message: String?) {
        AppUtils.logCrash(AppContextHolder.getContext(), message)
    }
}
