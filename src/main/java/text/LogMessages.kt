package text

import androidx.compose.ui.platform.x_2
import logging.Logger

/** Starts a log line. */
object LogMessages {

    /** Tags the logger's next line and returns an empty builder for it. */
    @JvmStatic
    fun newBuilder(logger: Logger.Tree, tag: String?): StringBuilder {
        logger.tag(tag)
        return StringBuilder()
    }

    /** A builder starting with the (hidden) prefix text. */
    @JvmStatic
    fun newBuilder(prefix: String, key: String, logger: Logger.Tree): StringBuilder =
        StringBuilder(x_2.q(prefix, key))
}
