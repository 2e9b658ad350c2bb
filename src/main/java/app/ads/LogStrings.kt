package app.ads

import androidx.compose.ui.platform.x_2

/** Starts a log line's StringBuilder with its hidden prefix. */
object LogStrings {
    @JvmStatic
    fun begin(text: String, key: String, logger: Any?): StringBuilder = StringBuilder(x_2.q(text, key))
}
