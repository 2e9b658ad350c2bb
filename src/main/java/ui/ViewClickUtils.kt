/*
 * Replaces any click listener the view already had with the given one.
 */
package ui

import android.view.View

/** Sets click listeners. */
object ViewClickUtils {
    @JvmStatic
    fun setClickListener(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }
}
