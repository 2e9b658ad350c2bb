package support

import androidx.compose.ui.platform.x_2

/** Starts a log line with its (hidden) prefix text; the logger it goes to is passed along. */
object LogLines {
    @JvmStatic
    fun builder(text: String, key: String, logger: Any?): StringBuilder = StringBuilder(x_2.q(text, key))
}
