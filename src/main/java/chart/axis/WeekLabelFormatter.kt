/*
 * An axis formatter that labels x positions in one of two ways. It uses either a caller-filled
 * labels list or the week abbreviations indexed from 1, which are reversed once at construction
 * for right-to-left layouts.
 */
package chart.axis

import bo.CalendarUtil
import common.AppContextHolder
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.chart.MyBarChart
import java.math.BigDecimal

class WeekLabelFormatter(chart: MyBarChart, val useLabels: Boolean) :
    e8.c_2() {
    var labels: ArrayList<String> = arrayListOf()
    val weekLabels = AppContextHolder.context.resources.getStringArray(R.array.week_abbr)

    init {
        // reverse the week labels for right-to-left layouts
        if (CalendarUtil.isRtl) {
            for (i in 0..weekLabels.size / 2 - 1) {
                val tmp = weekLabels[i]
                weekLabels[i] = weekLabels[weekLabels.size - 1 - i]
                weekLabels[weekLabels.size - 1 - i] = tmp
            }
        }
    }


    override fun b(value: Float): String {
        if (useLabels) {
            // The value is rounded half up to an index, so 2.5 gives 3, and the rounded number is
            // returned itself while labels is empty.
            val v = BigDecimal(value.toDouble()).setScale(0, BigDecimal.ROUND_HALF_UP)
            return if (labels.isNotEmpty()) {
                labels[v.toInt()]
            } else {
                v.toString()
            }
        }
        // Value 1 maps to the first abbreviation, so positions start at 1.
        return weekLabels[value.toInt() - 1]
    }


}
