package melvilor.catalog

import androidx.compose.ui.platform.x_2
import logging.Logger

/**
 * Starts the StringBuilder of a log line. With a logger and a tag, the tag names the logger's next
 * line (when the logger is the app's Logger) and the line starts empty; with a hidden prefix, the
 * line starts with that text.
 */
object LogTagBuilder {
    @JvmStatic
    fun build(logger: Any?, tag: String?): StringBuilder = tagged(logger, tag)

    @JvmStatic
    fun start(logger: Any?, tag: String?): StringBuilder = tagged(logger, tag)

    @JvmStatic
    fun withTag(logger: Any?, tag: String?): StringBuilder = tagged(logger, tag)

    @JvmStatic
    fun begin(logger: Any?, tag: String?): StringBuilder = tagged(logger, tag)

    @JvmStatic
    fun build(text: String, key: String, logger: Any?): StringBuilder = StringBuilder(x_2.q(text, key))

    private fun tagged(logger: Any?, tag: String?): StringBuilder {
        (logger as? Logger.Tree)?.tag(tag)
        return StringBuilder()
    }
}
