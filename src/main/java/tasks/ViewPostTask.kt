package tasks

import android.app.Activity
import android.util.TypedValue
import android.widget.TextView

/**
 * Runs once a dialog is laid out. Kind 2: the first-run guide's battery title is shrunk, down to
 * 12sp, until it fits its width on one line.
 */
class ViewPostTask(private val kind: Int, private val view: TextView, private val activity: Activity) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val width = view.width - view.paddingLeft - view.paddingRight
                if (width <= 0) return
                val metrics = activity.resources.displayMetrics
                val minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, metrics)
                var size = view.textSize
                val text = view.text.toString()
                while (size > minSize && view.paint.measureText(text) > width) {
                    size -= 1f
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                }
            }
        }
    }
}
