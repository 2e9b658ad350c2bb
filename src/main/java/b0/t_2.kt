package b0

import androidx.compose.ui.platform.x_2

// The app's string helper: appends a text and then a hidden string.
object t_2 {
    @JvmStatic
    fun f(builder: StringBuilder, text: String, a: String, b: String): StringBuilder =
        builder.append(text).append(x_2.q(a, b))
}
