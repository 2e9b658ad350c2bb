/*
 * Zero-argument function that returns q_2 applied to the chart and 5.
 */
package chart.axis

import melvilor.sleeptracker.sleep.sleepmusic.tracker.chart.MyBarChart

class MarkerViewFactory(val chart: MyBarChart) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any = androidx.compose.ui.platform.q_2(chart, 5)
}
