/*
 * Looks up the bar chart with id bedwake_barchart under the given view, returning null when
 * absent.
 */
package app.sleep.adapter

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.chart.MyBarChart

class BarChartViewProvider(private val view: View) : Function0<MyBarChart?> {
override fun invoke(): MyBarChart? {
return view.findViewById(R.id.bedwake_barchart)
}
}
