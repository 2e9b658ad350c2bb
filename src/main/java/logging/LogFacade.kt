/*
 * Builds prefixed tags and writes debug lines, all through the one shared instance from get().
 */
package logging

import android.util.Log

/** The work scheduler's logger: tags start with "WM-" and are cut to Logcat's 23 characters. */
class LogFacade {

    fun debug(tag: String, message: String, vararg throwables: Throwable) {
        if (throwables.isNotEmpty()) {
            // Only the first throwable is attached; any further ones are dropped.
            Log.d(tag, message, throwables[0])
        } else {
            Log.d(tag, message)
        }
    }

    companion object {
        private const val MAX_TAG_LENGTH = 23
        private const val PREFIX = "WM-"

        private val instance = LogFacade()

        @JvmStatic
        fun get(): LogFacade = instance

        @JvmStatic
        fun tagWithPrefix(tag: String): String {
            val builder = StringBuilder(MAX_TAG_LENGTH)
            builder.append(PREFIX)
            // "WM-" takes 3 characters, leaving 20 for the tag: a 25-character tag keeps its first
            // 20, giving 23 in all, while a 12-character tag stays whole.
            if (tag.length >= MAX_TAG_LENGTH - PREFIX.length) {
                builder.append(tag.substring(0, MAX_TAG_LENGTH - PREFIX.length))
            } else {
                builder.append(tag)
            }
            return builder.toString()
        }
    }
}
