package melvilor.sleeptracker.sleep.sleepmusic.tracker

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.view.WaveLineView

/** When the wave animation ends or is cancelled, the wave falls back to silence. */
class WaveAnimatorListener(private val activity: SleepActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (activity.findViewCached(R.id.voicLine) as? WaveLineView)?.setVolume(0)
    }
}
