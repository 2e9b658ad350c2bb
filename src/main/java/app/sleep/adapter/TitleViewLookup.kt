/*
 * Acts as a no-argument function that returns the tv_title TextView found in the wrapped view.
 */
package app.sleep.adapter

import android.view.View
import android.widget.TextView
import melvilor.sleeptracker.sleep.sleepmusic.R

class TitleViewLookup(private val view: View) : () -> TextView {

    override fun invoke(): TextView = view.findViewById(R.id.tv_title)
}
