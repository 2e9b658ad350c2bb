/*
 * sanitize turns null or empty input into a fixed x_2.q value and otherwise joins the text with
 * another x_2.q value through StringUtils2.combine.
 */
package app.prefs

import androidx.compose.ui.platform.x_2
import store.PrefModel
import util.StringUtils2

object SafeText : PrefModel(0) {
    @JvmStatic
    fun sanitize(s: String?): String {
        if (s.isNullOrEmpty()) return x_2.q("", "")
        return StringUtils2.combine(s, x_2.q("", ""))
    }

    override fun fileName() = x_2.q("", "")
}
