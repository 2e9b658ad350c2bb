package chartview

/** Renderer of the statistics bar chart. */
class SleepBarRenderer(
    val chart: b8.c_2<*>,
    val animator: b8.ChartAnimator?,
    val viewPortHandler: b8.ViewPortHandler?
)
