package playtask

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity

/** Shows the cover image view once its image is set. */
class CoverFadeTask(private val activity: PlayActivity) : Runnable {
    override fun run() {
        activity.bgImageView.visibility = View.VISIBLE
    }
}
