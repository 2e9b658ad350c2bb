/*
 * Looks up the view with id indicator and casts it to ViewPagerLineIndicator, giving null when
 * absent but throwing ClassCastException for another view type.
 */
package app.sleep.adapter

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.view.ViewPagerLineIndicator

class IndicatorViewProvider(private val view: View) : Function0<ViewPagerLineIndicator?> {
override fun invoke(): ViewPagerLineIndicator? {
return view.findViewById<View>(R.id.indicator) as ViewPagerLineIndicator?
}
}
