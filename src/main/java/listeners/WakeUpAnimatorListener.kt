package listeners

import android.animation.ValueAnimator
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity

/** The wake-up progress animation (0 to 100): when it completes, the night ends (wake mode 1). */
class WakeUpAnimatorListener(private val activity: WakeUpActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        if (value >= 100f && activity.wakeMode != 1) {
            activity.wakeMode = 1
            activity.showWakeLayout(true)
        }
    }
}
