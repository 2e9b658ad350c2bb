package playtask

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity

/** While the cover is still downloading, the placeholder background is shown in full. */
class BackgroundLoadTask(private val activity: PlayActivity) : Runnable {
    override fun run() {
        activity.placeholderImage.visibility = View.VISIBLE
        activity.placeholderImage.alpha = 1.0f
    }
}
