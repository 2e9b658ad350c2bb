/*
 * One shared instance writes ad messages to Logcat at info level, under the tag ad_log.
 */
package adlog

import android.util.Log

/** Logger of ad events. */
class AdLogger private constructor() {
    fun log(message: String?) {
        Log.i("ad_log", message.toString())
    }

    companion object {
        @JvmField
        val instance = AdLogger()
    }
}
