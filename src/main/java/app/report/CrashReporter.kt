package app.report

import android.content.Context
import app.util3.AppUtils

object CrashReporter {
    /** Records an error message in the app's crash log. */
    @JvmStatic
    fun report(context: Context, message: String?) {
        AppUtils.logCrash(context, message)
    }
}
