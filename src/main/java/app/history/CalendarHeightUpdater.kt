/*
 * Drives a calendar layout's height from an Int ValueAnimator and derives the layout's alpha from
 * that height.
 */
package app.history

import android.animation.ValueAnimator
import android.view.View
import com.cytevex.widget.calendarview.CalendarLayout

class CalendarHeightUpdater(calendarLayout: CalendarLayout, private val collapsedHeight: Int, private val expandedHeight: Int) :
    ValueAnimator.AnimatorUpdateListener {
    private val view: View = calendarLayout

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val heightAnimation = valueAnimator.animatedValue as Int
        val animatedLayoutParams = view.layoutParams
        animatedLayoutParams.height = heightAnimation
        // Assigning layoutParams back to the view is what requests a new layout; changing the
        // height field alone would not.
        view.layoutParams = animatedLayoutParams
        // While collapsing (collapsedHeight > expandedHeight), heights under 500 give alpha 0.
        // Otherwise alpha is height times 0.001, so a height of 300 gives 0.3.
        val height = if (collapsedHeight <= expandedHeight || heightAnimation >= 500) heightAnimation else 0
        view.alpha = (height * 0.001).toFloat()
    }
}
