/*
 * Completes a calendar-hiding animation. On end, it sets the month calendar layout to GONE if the
 * fragment still finds that view, then clears the fragment's calendarAnimating flag. The other
 * callbacks do nothing.
 */
package app.history

import android.animation.Animator
import android.view.View
import com.cytevex.widget.calendarview.CalendarLayout
import melvilor.sleeptracker.sleep.sleepmusic.R

class HideCalendarListener(val fragment: TrackerFragment): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        (fragment.findCachedViewById(R.id.calendarMonthLayout) as CalendarLayout?)?.visibility = View.GONE
        fragment.calendarAnimating = false
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
