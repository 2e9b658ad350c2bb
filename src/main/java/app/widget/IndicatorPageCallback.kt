package app.widget

import androidx.viewpager2.widget.ViewPager2
import melvilor.sleeptracker.sleep.sleepmusic.view.ViewPagerLineIndicator

/**
 * Moves the line indicator with the pager: the active segment hands its length over to the next
 * one as the pager scrolls towards it.
 */
class IndicatorPageCallback(private val indicator: ViewPagerLineIndicator) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator.selectedPosition = position
        indicator.scrollOffset = positionOffset * (indicator.activeWidth - indicator.dotWidth)
        indicator.invalidate()
    }

    override fun onPageSelected(position: Int) {
        indicator.selectedPosition = position
        indicator.scrollOffset = 0f
        indicator.invalidate()
    }
}
