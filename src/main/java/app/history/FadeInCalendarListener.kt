/*
 * Completes a calendar fade-in. When the animator ends, it clears the fragment's calendarAnimating
 * flag and sets the layout fully opaque. This replaces any partial alpha left by the height-driven
 * fade. The other callbacks do nothing.
 */
package app.history

import android.animation.Animator
import android.widget.LinearLayout
import com.cytevex.widget.calendarview.CalendarLayout

class FadeInCalendarListener(private val fragment: TrackerFragment, layout: CalendarLayout): Animator.AnimatorListener {
    private val calendarLayout: LinearLayout = layout

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        fragment.calendarAnimating = false
        calendarLayout.alpha = 1f
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
