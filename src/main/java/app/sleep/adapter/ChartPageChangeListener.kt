package app.sleep.adapter

import androidx.viewpager2.widget.ViewPager2

class ChartPageChangeListener(private val controller: SleepChartAdapter) : ViewPager2.OnPageChangeCallback() {
override fun c(position: Int) {
controller.itemSelectListener?.onSourceSelected(
position,
controller.dataList?.get(position)
)
controller.initialPosition = position
}
}
