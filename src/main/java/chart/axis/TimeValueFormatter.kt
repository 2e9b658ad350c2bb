/*
 * An axis label formatter whose output depends on the Mode it is given. DECIMAL shows a tenth of
 * the value, DURATION and OFFSET turn minute values into hour or minute strings, NUMBER shows the
 * integer, and any other mode shows the raw float. Except in OFFSET mode, the first call returns
 * an empty label and clears skipFirst. When useCustomFormat is set, DURATION, OFFSET and NUMBER
 * defer to formatMarkerValue instead. Digits and unit suffixes come from CalendarUtil and string
 * resources.
 */
package chart.axis

import androidx.compose.ui.platform.x_2
import androidx.fragment.app.x0_2
import bo.CalendarUtil
import common.AppContextHolder
import locale.LocaleHolder
import melvilor.sleeptracker.sleep.sleepmusic.R
import app.monitor.DailySleepStat.Mode
import java.math.BigDecimal

class TimeValueFormatter(val mode: Mode?) : e8.c_2() {
    var useCustomFormat = false
    var skipFirst = true
    override fun b(value: Float): String {
        var second = AppContextHolder.context.getString(R.string.time_hour)
        // Fraction suffix: a point followed by the localized digit 5, which OFFSET appends
        // unchanged.
        var hh = "." + CalendarUtil.localizedDigits(5)
        // The flag is consumed by the first call in any mode other than OFFSET, including a null
        // mode.
        if (mode != Mode.OFFSET && skipFirst) {
            skipFirst = false
            return ""
        }

        when (mode) {
            Mode.DECIMAL -> {
                if (value.toInt() == 0) {
                    return ""
                } else {
                    // Formats a tenth of the value with the pattern from x_2.q and LocaleHolder's
                    // locale.
                    return String.format(
                        LocaleHolder.locale,
                        x_2.q("", ""),
                        value / 10f
                    )
                }

            }
            Mode.DURATION -> {
                if (value == 0F) {
                    return ""
                }
                if (useCustomFormat) {
                    return formatMarkerValue(value)
                }
                // The value is taken as minutes; for example, 135 gives h = 2 and m = 15.
                val minuts = value.toInt()
                val h = minuts / 60
                val m = minuts % 60
                // The leftover minutes become a coarse fraction: up to 10 gives .1, up to 20 gives
                // .3, up to 40 gives .5, and the rest give .8, so 15 minutes gives .3.
                when {
                    m <= 10 -> {
                        hh = "." + CalendarUtil.localizedDigits(1)
                    }
                    m <= 20 -> {
                        hh = "." + CalendarUtil.localizedDigits(3)
                    }
                    m <= 40 -> {
                        hh = "." + CalendarUtil.localizedDigits(5)
                    }
                    m <= 60 -> {
                        hh = "." + CalendarUtil.localizedDigits(8)
                    }
                }

                // Built from h, then the fraction (empty when m is 0), then the hour suffix, so
                // 135 yields 2.3 followed by the hour suffix.
                var time = x0_2.appendAll(StringBuilder().append(h), if (m == 0) "" else hh, second)
                // A value under an hour, such as 45, becomes the minute count with the minute
                // abbreviation.
                if (h <= 0) {
                    // a full hour stays "1" with the hour suffix, anything shorter is shown in minutes
                    var amount = 1
                    if (minuts != 60) {
                        second = AppContextHolder.context.getString(R.string.abbre_minute)
                        amount = minuts
                    }
                    time = "$amount$second"
                }
                return CalendarUtil.localize(time)
            }
            Mode.OFFSET -> {
                if (value == 0F) {
                    return CalendarUtil.localizedDigits(0).toString()
                }
                if (useCustomFormat) {
                    return formatMarkerValue(value)
                }
                val minuts = value.toInt()
                val h = minuts / 60
                // Whole hours only, with .5 added when the remainder is 30 minutes or more; for
                // example, 150 gives 2.5 followed by the hour suffix.
                var time = x0_2.appendAll(StringBuilder().append(h), if (minuts % 60 < 30) "" else hh, second)
                // Under an hour, the hours are shown to one decimal, rounded half up: 45 gives
                // 0.75, which becomes 0.8.
                if (h <= 0) {
                    time = BigDecimal(value.toDouble() / 60).setScale(1, BigDecimal.ROUND_HALF_UP).toString() + second
                }
                // Computed non-zero offsets get a leading minus sign.
                return "-" + CalendarUtil.localize(time)
            }
            Mode.NUMBER -> {
                if (useCustomFormat) {
                    return formatMarkerValue(value)
                }
                return CalendarUtil.localizedDigits(value.toInt())
            }

            else -> return if (value.toInt() == 0) {
                ""
            } else {
                value.toString()
            }
        }
    }

    /**
     * Only the exact values 20, 40, 60 and 80 produce labels. DURATION gives 1 to 4 hours, NUMBER
     * gives 25, 35, 45 and 55, and OFFSET gives -1 to -3 hours with nothing for 80. Any other
     * value or mode yields an empty string.
     */
    fun formatMarkerValue(value: Float): String {
        if (mode == Mode.DURATION) {
            return when {
                value == 20f -> CalendarUtil.localizedDigits(1) + AppContextHolder.context.getString(R.string.time_hour)
                value == 40f -> CalendarUtil.localizedDigits(2) + AppContextHolder.context.getString(R.string.time_hour)
                value == 60f -> CalendarUtil.localizedDigits(3) + AppContextHolder.context.getString(R.string.time_hour)
                value == 80f -> CalendarUtil.localizedDigits(4) + AppContextHolder.context.getString(R.string.time_hour)
                else -> ""
            }
        } else if (mode == Mode.NUMBER) {
            return when {
                value == 20f -> CalendarUtil.localizedDigits(25).toString()
                value == 40f -> CalendarUtil.localizedDigits(35).toString()
                value == 60f -> CalendarUtil.localizedDigits(45).toString()
                value == 80f -> CalendarUtil.localizedDigits(55).toString()
                else -> ""
            }
        } else if (mode == Mode.OFFSET) {
            return when {
                value == 20f -> "-" + CalendarUtil.localizedDigits(1) + AppContextHolder.context.getString(R.string.time_hour)
                value == 40f -> "-" + CalendarUtil.localizedDigits(2) + AppContextHolder.context.getString(R.string.time_hour)
                value == 60f -> "-" + CalendarUtil.localizedDigits(3) + AppContextHolder.context.getString(R.string.time_hour)
                else -> ""
            }
        }
        return ""
    }

}
