/*
 * Sends each animated value to both channels of the preview player's MediaPlayer, so the
 * animator's range sets the volume. Any error from setVolume is swallowed by runCatching.
 */
package app.alarm.dialog

import android.animation.ValueAnimator
import melvilor.sleeptracker.sleep.sleepmusic.setting.alarm.AlarmSettingActivity

class VolumeAnimationListener(
    private val activity: AlarmSettingActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val volumeFactor = animation.animatedValue as Float
        val player = activity.player
        runCatching {
            player.mediaPlayer()?.setVolume(volumeFactor, volumeFactor)
        }
    }
}
