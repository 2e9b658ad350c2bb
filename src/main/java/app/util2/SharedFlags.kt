package app.util2

import androidx.compose.ui.platform.x_2

object SharedFlags {
    @JvmField
    val tag = x_2.q("", "")

    init {
        x_2.q(
            "",
            ""
        )
    }

    @JvmField
    var pending: Boolean = false
}
