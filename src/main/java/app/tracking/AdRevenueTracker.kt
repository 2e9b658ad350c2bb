package app.tracking

import android.util.Log

/** Records a download event; analytics is not served here, so it goes to Logcat. */
object AdRevenueTracker {
    @JvmStatic
    fun track(message: String?) {
        Log.i("AppEvent", message.toString())
    }
}
