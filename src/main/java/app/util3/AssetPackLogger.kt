/*
 * Holds one shared logger that writes the asset pack code's messages to Logcat at info level.
 */
package app.util3

import android.util.Log

/** The asset pack code's logger. */
object AssetPackLogger {
    class TagLogger(private val tag: String) {
        fun log(message: String) {
            Log.i(tag, message)
        }
    }

    /**
     * JvmField makes this a plain static field for Java callers.
     */
    @JvmField
    val logger = TagLogger("AssetPackManager")
}
