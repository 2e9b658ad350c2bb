/*
 * Drives the wake-up button by hand from raw touch events rather than through a click listener.
 */
package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity

/** The wake-up button: releasing it ends the night (wake mode 1) and shows the wake-up layout. */
class WakeUpTouchListener(private val activity: WakeUpActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // The pressed look is set manually because returning true consumes every event, so the
            // view's own touch handling never runs.
            MotionEvent.ACTION_DOWN -> view.isPressed = true
            MotionEvent.ACTION_UP -> {
                view.isPressed = false
                activity.wakeMode = 1
                activity.showWakeLayout(true)
            }
            MotionEvent.ACTION_CANCEL -> view.isPressed = false
        }
        return true
    }
}
