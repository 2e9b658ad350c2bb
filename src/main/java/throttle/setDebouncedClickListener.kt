package throttle

import android.os.SystemClock
import android.view.View

/** Sets a click handler that ignores further clicks within 600 ms of the last handled one. */
fun View.setDebouncedClickListener(onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 600L) {
            lastClick = now
            onClick(v)
        }
    }
}
