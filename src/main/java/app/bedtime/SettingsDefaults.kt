/*
 * Keeps reminder defaults in the preference store named by preferenceName: hour 22, minute 0,
 * volume 127 and enabled true until other values are saved; maxDelay reads four stored longs and
 * returns the largest.
 */
package app.bedtime

import androidx.compose.ui.platform.x_2
import preference.PreferenceModel

object SettingsDefaults : PreferenceModel(0) {

    // Latest of the four stored time values
    val maxDelay: Long
        get() {
            val a = getLong(x_2.q("", ""))
            val b = getLong(x_2.q("", ""))
            val c = getLong(x_2.q("", ""))
            val d = getLong(x_2.q("", ""))
            return maxOf(a, b, maxOf(c, d))
        }

    var defaultHour by intPref(22, x_2.q("", ""))

    var defaultMinute by intPref(0, x_2.q("", ""))

    var defaultVolume by intPref(127, x_2.q("", ""))

    var defaultEnabled by booleanPref(true, x_2.q("", ""))

    override fun preferenceName(): String = x_2.q("", "")

}
