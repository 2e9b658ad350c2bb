/*
 * Returns the ViewPager2 with id sleep_chart_viewpager under the given view, or null when absent.
 */
package app.sleep.adapter

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import melvilor.sleeptracker.sleep.sleepmusic.R

class ChartPagerViewProvider(private val view: View) : Function0<ViewPager2?> {
override fun invoke(): ViewPager2? {
return view.findViewById(R.id.sleep_chart_viewpager)
}
}
