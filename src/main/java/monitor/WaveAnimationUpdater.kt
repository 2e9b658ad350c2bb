/*
 * Runs on every frame of the volume animation and passes the current value to the wave line view
 * as a whole-number volume.
 */
package monitor

import android.animation.ValueAnimator
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.WaveLineView

/** Drives the night screen's sound wave with the animated volume. */
class WaveAnimationUpdater(private val activity: SleepActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A non-numeric animated value skips the frame. A float such as 42.7 is truncated to 42.
        val value = animation.animatedValue as? Number ?: return
        (activity.findViewCached(R.id.voicLine) as? WaveLineView)?.setVolume(value.toInt())
    }
}
