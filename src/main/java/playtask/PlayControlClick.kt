/*
 * Toggles playback through the bound sound service and keeps the screen's animations and icon in
 * step with it.
 */
package playtask

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity

/** Play/pause button of the now-playing screen: pauses a playing mix, otherwise plays it. */
class PlayControlClick(private val activity: PlayActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Before the service is bound, a tap does nothing.
        val binder = activity.soundService ?: return
        if (binder.isPlaying()) {
            binder.pauseAudio()
            // The sets are paused, not cancelled, so they can continue from the point where they
            // stopped.
            for (set in activity.animatorSets) {
                set.pause()
            }
            activity.playPauseIcon.setImageResource(R.drawable.vector_ic_play)
        } else {
            // In this branch playback is not running, so passing false restarts it.
            binder.pausePlayback(false)
            activity.resumeAnimators()
            activity.playPauseIcon.setImageResource(R.drawable.vector_ic_pause)
        }
    }
}
