/*
 * Returns the view with id iv_help_tip under the given view, or null.
 */
package app.sleep.adapter

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.R

class HelpTipViewProvider(private val view: View) : Function0<View?> {

override fun invoke(): View? {
return view.findViewById(R.id.iv_help_tip)
}
}
