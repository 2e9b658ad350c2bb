/*
 * Widens the touch area of a sound row's volume seek bar. Touches on its container are redirected
 * as new events to the bar itself. The margin comes from the adapter's touchMargin.
 */
package app.mix.custom

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

class ExpandedTouchListener(
    val holder: SoundListAdapter.SoundViewHolder,
    val adapter: SoundListAdapter
) :
    View.OnTouchListener {
    // Forwards touches within touchMargin above or below the seek bar to it, at its vertical centre
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val hitRect = Rect()
        val sb = holder.volumeBar
        sb.getHitRect(hitRect)
        // Example with touchMargin 200 and a bar hit rect of left 20, right 300, top 100, bottom
        // 140: a touch at x 50, y 250 passes because 250 ≤ 340. It is sent with x 30 and y 100 +
        // 40/2 = 120.
        if ((event.y >= (hitRect.top - adapter.touchMargin)) && (event.y <= (hitRect.bottom + adapter.touchMargin)) && (event.x >= hitRect.left) && (event.x <= hitRect.right)
        ) {
            return sb.onTouchEvent(
                MotionEvent.obtain(
                    event.downTime,
                    event.eventTime,
                    event.action,
                    event.x - hitRect.left,
                    hitRect.height() / 2f + hitRect.top,
                    event.metaState
                )
            )
        }
        // Touches outside the widened band are not consumed, so the container handles them as
        // usual.
        return false
    }
}
