package tracker

import android.util.Log

/** Analytics events of the account screens; analytics is not served here, so they are logged. */
class EventTracker private constructor() {

    fun track(name: String, success: Boolean, params: Any?) {
        Log.d("EventTracker", "$name success=$success $params")
    }

    companion object {
        private val instance = EventTracker()

        @JvmStatic
        fun getInstance(): EventTracker = instance
    }
}
