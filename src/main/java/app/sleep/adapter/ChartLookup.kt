package app.sleep.adapter

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.tracker.chart.MyBarChart
import melvilor.sleeptracker.sleep.sleepmusic.R

/** Finds the bar chart of a sleep statistics chart page (layout sleep_duration_page_item). */
class ChartLookup(private val itemView: View) : () -> MyBarChart {
    override fun invoke(): MyBarChart = itemView.findViewById<MyBarChart>(R.id.bedwake_barchart)!!
}
