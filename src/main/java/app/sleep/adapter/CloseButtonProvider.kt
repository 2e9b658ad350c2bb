/*
 * Returns the ImageView with id iv_close under the given view, or null when absent.
 */
package app.sleep.adapter

import android.view.View
import android.widget.ImageView
import melvilor.sleeptracker.sleep.sleepmusic.R

class CloseButtonProvider(private val view: View) : Function0<ImageView?> {
override fun invoke(): ImageView? {
return view.findViewById(R.id.iv_close)
}
}
