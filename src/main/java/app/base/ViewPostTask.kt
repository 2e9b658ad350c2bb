package app.base

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * Runs once a page is laid out. Kind 5: the night report's "in bed" title is shrunk, down to
 * 10sp, until it fits its width on one line.
 */
class ViewPostTask(private val itemView: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val title = itemView.findViewById<TextView>(R.id.tvInbedTitle) ?: return
                fitToWidth(title)
            }
        }
    }

    private fun fitToWidth(view: TextView) {
        val width = view.width - view.paddingLeft - view.paddingRight
        if (width <= 0) return
        val minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, view.resources.displayMetrics)
        var size = view.textSize
        val text = view.text.toString()
        while (size > minSize && view.paint.measureText(text) > width) {
            size -= 1f
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }
}
