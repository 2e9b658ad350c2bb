package chart.axis

import melvilor.sleeptracker.sleep.sleepmusic.tracker.chart.MyBarChart

class MarkerViewFactory(val chart: MyBarChart) : kotlin.jvm.internal.j_2(0), uk.a_2 {

    override fun invoke(): Any = androidx.compose.ui.platform.q_2(chart, 5)
}
