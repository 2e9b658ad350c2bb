package chartview

import android.content.Context
import app.monitor.DailySleepStat
import chart.axis.MarkerView

/**
 * The marker over a highlighted bar of the statistics chart: the days shown ([statList]), the
 * kind of value ([chartType]) and whether empty days sit on the base line ([zeroAsBase]).
 */
class BarMarkerView(context: Context) : MarkerView(context) {
    var statList: List<DailySleepStat?> = emptyList()
    var chartType = 0
    var zeroAsBase = false
}
