package chartrender

import chart.axis.ChartLineRenderer

/** Renderer of the night's sleep-stage line chart; [lineColors] are the colours of its line. */
class SleepLineRenderer(
    chart: b8.c_2<*>,
    animator: b8.ChartAnimator?,
    viewPortHandler: b8.ViewPortHandler?
) : ChartLineRenderer(chart, animator, viewPortHandler) {

    var lineColors: IntArray = IntArray(0)

    fun releaseBitmap() {
        r()
    }
}
