/*
 * On each page selection, passes the position and its sleepSource entry to the adapter's select
 * listener, then stores the position in mInitPosition.
 */
package app.sleep.adapter

import androidx.viewpager2.widget.ViewPager2

class ChartPageChangeListener(private val controller: SleepChartAdapter) : ViewPager2.OnPageChangeCallback() {
override fun onPageSelected(position: Int) {
controller.itemSelectListener?.onSourceSelected(
position,
controller.sleepSource?.get(position)
)
controller.mInitPosition = position
}
}
