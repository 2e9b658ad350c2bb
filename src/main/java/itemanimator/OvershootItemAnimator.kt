/*
 * Replaces the default add animation with a scale from 0 to 1 under the given interpolator; other
 * animations stay the default ones. Adding holders are kept in runningAdds, so the end action or
 * endAnimation, whichever runs first, dispatches the finish.
 */
package itemanimator

import android.view.animation.Interpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/** Item animator whose added items grow in from nothing with the given (overshooting) interpolator. */
class OvershootItemAnimator(private val interpolator: Interpolator) : DefaultItemAnimator() {

    private val runningAdds = mutableSetOf<RecyclerView.ViewHolder>()

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val view = holder.itemView
        view.animate().cancel()
        // Starting at zero scale keeps the view from showing at full size before the animation
        // begins.
        view.scaleX = 0f
        view.scaleY = 0f
        dispatchAddStarting(holder)
        runningAdds.add(holder)
        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(interpolator)
            .setDuration(addDuration)
            .withEndAction {
                view.scaleX = 1f
                view.scaleY = 1f
                runningAdds.remove(holder)
                dispatchAddFinished(holder)
            }
            .start()
        // False tells RecyclerView that no runPendingAnimations call is needed, because the
        // animation has already started.
        return false
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        item.itemView.scaleX = 1f
        item.itemView.scaleY = 1f
        if (runningAdds.remove(item)) dispatchAddFinished(item)
        super.endAnimation(item)
    }
}
