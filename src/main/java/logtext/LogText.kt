package logtext

import logging.Logger

/** Starts a log line: tags the logger's next line and returns an empty builder for it. */
object LogText {
    @JvmStatic
    fun begin(logger: Logger.Tree, tag: String?): StringBuilder {
        logger.tag(tag)
        return StringBuilder()
    }
}
