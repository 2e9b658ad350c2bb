package app.views

import android.os.SystemClock
import android.view.View

/** Passes a click on to [onClick] unless the last accepted click was less than [interval] ms ago. */
class DebouncedClickListener(private val interval: Long, private val onClick: (View) -> Unit) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < interval) return
        lastClick = now
        onClick.invoke(v)
    }
}
