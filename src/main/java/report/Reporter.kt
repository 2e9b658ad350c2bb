package report

import android.util.Log

/** Sends named analytics events; analytics is not served here, so an event is only logged. */
class Reporter private constructor() {

    fun send(event: String) {
        Log.d(TAG, event)
    }

    companion object {
        private const val TAG = "Reporter"
        private val instance = Reporter()

        @JvmStatic
        fun getInstance(): Reporter = instance
    }
}
