package app.common

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import melvilor.sleeptracker.sleep.sleepmusic.R

/** Work posted to a laid-out view; [kind] picks the work. */
class ViewPostRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> view.findViewById<TextView>(R.id.tvAsleepAfterTitle)?.let { fitTextToOneLine(it) }
        }
    }
}

/**
 * Shrinks the text of a laid-out TextView, one pixel at a time down to 60% of its size, until it
 * fits on one line of the view's width.
 */
internal fun fitTextToOneLine(textView: TextView) {
    val available = textView.width - textView.totalPaddingLeft - textView.totalPaddingRight
    if (available <= 0) return
    val text = textView.text?.toString() ?: return
    var size = textView.textSize
    val minSize = size * 0.6f
    while (size > minSize && textView.paint.measureText(text) > available) {
        size -= 1f
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }
}
