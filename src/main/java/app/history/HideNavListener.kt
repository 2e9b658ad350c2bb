/*
 * On animation end, sets the calendar navigation bar to GONE. Through the nullable cast, it does
 * nothing if the fragment no longer finds that view. The other callbacks are empty.
 */
package app.history

import android.animation.Animator
import android.view.View
import android.widget.LinearLayout
import melvilor.sleeptracker.sleep.sleepmusic.R

class HideNavListener(private val fragment: TrackerFragment): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        (fragment.findCachedViewById(R.id.calendarNavLayout) as LinearLayout?)?.visibility =
            View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
