package chart

/** X axis of the statistics bar chart: whether its labels are drawn and their offset in pixels. */
open class SleepXAxis : c8.XAxis() {
    var drawLabels = true
    var labelOffset = 0
}
