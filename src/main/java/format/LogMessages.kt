package format

import logging.Logger

/** Starts a log line. */
object LogMessages {

    /** Tags the logger's next line and returns an empty builder for it. */
    @JvmStatic
    fun begin(logger: Logger.Tree, tag: String?): StringBuilder {
        logger.tag(tag)
        return StringBuilder()
    }
}
