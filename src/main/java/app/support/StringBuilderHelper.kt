package app.support

import androidx.compose.ui.platform.x_2

/**
 * Outlined string building: each call appends a value, then a hidden separator or label (or the
 * closing character) to the builder.
 */
object StringBuilderHelper {
    @JvmStatic
    fun append(builder: StringBuilder, value: Any?, text: String, key: String) {
        builder.append(value)
        builder.append(x_2.q(text, key))
    }

    @JvmStatic
    fun appendEncoded(builder: StringBuilder, value: Any?, text: String, key: String) {
        builder.append(value)
        builder.append(x_2.q(text, key))
    }

    @JvmStatic
    fun appendAll(builder: StringBuilder, value: Any?, text: String, key: String) {
        builder.append(value)
        builder.append(x_2.q(text, key))
    }

    @JvmStatic
    fun appendStrings(builder: StringBuilder, value: Any?, text: String, key: String) {
        builder.append(value)
        builder.append(x_2.q(text, key))
    }

    /** Appends the last value and the closing character and returns the whole text. */
    @JvmStatic
    fun finish(builder: StringBuilder, value: Any?, end: Char): String {
        builder.append(value)
        builder.append(end)
        return builder.toString()
    }

    @JvmStatic
    fun appendClose(builder: StringBuilder, value: Any?, end: Char): String {
        builder.append(value)
        builder.append(end)
        return builder.toString()
    }
}
