/*
 * Returns the TextView with id tvTitle under the given view, or null when absent.
 */
package app.sleep.adapter

import android.view.View
import android.widget.TextView
import melvilor.sleeptracker.sleep.sleepmusic.R

class TitleViewProvider(private val view: View) : Function0<TextView?> {
override fun invoke(): TextView? {
return view.findViewById(R.id.tvTitle)
}
}
