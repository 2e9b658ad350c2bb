package playtask

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity

/** When the downloaded cover has faded in, the placeholder starts fading out. */
class CoverAnimListener(
    private val activity: PlayActivity,
    private val fadeOut: Animator
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (!activity.isFinishing) {
            fadeOut.start()
        }
    }
}
