package app.util3

import android.content.Context

/** Logs an error message to the app's crash log (see [AppUtils.logCrash]). */
fun logCrash(context: Context?, message: String?) {
    AppUtils.logCrash(context, message)
}
