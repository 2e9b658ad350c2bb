package app.ads

import androidx.compose.ui.platform.x_2

/** toString helper: appends a field's value, then the hidden label of the next field. */
object BuilderUtils {
    @JvmStatic
    fun appendField(builder: StringBuilder, value: Any?, text: String, key: String) {
        builder.append(value)
        builder.append(x_2.q(text, key))
    }
}
