package analytics

import android.content.Context
import app.util3.AppUtils

/** Writes an app event line to the app's log (Logcat and crash.log). */
object EventLogger {
    @JvmStatic
    fun log(context: Context?, message: String?) {
        AppUtils.logCrash(context, message)
    }
}
