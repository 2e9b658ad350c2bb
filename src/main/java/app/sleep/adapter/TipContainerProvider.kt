/*
 * Returns the view with id tip_container under the given view, or null.
 */
package app.sleep.adapter

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.R

class TipContainerProvider(private val view: View) : Function0<View?> {
override fun invoke(): View? {
return view.findViewById(R.id.tip_container)
}
}
