/*
 * Widens the touch area of the wake volume seek bar. Touches within swipeDistance above or below
 * the bar's hit rectangle, and horizontally inside it, are rebuilt as a new event at the bar's
 * vertical center and handed to the bar.
 */
package app.alarm.dialog

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity

class SeekBarTouchListener(
    private val activity: AlarmSettingActivity
) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        var result = false
        val r = Rect()
        activity.findViewById<AppCompatSeekBar>(R.id.seekbar_wake_volume)!!.getHitRect(r)
        if (motionEvent.y >= (r.top - activity.swipeDistance) && motionEvent.y <= (r.bottom + activity.swipeDistance)) {
            if (motionEvent.x >= r.left && motionEvent.x <= r.right) {
                // 模拟点击事件并发送到SeekBar
                val f: Float = ((motionEvent.x - r.left) as Float)
                val mouseEvent = MotionEvent.obtain(
                    motionEvent.downTime,
                    motionEvent.eventTime, motionEvent.action,
                    f, r.top + (r.height() / 2.0f),
                    motionEvent.metaState
                )

                result = activity.findViewById<AppCompatSeekBar>(R.id.seekbar_wake_volume)!!
                    .onTouchEvent(mouseEvent)
            }
        }
        // Stays false whenever the point falls outside the widened area, so the touch is not
        // consumed.
        return result
    }
}
