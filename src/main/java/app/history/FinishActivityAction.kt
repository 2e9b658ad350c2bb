/*
 * Click handler that finishes the given HistoryActivity, whichever image view was tapped.
 */
package app.history

import androidx.appcompat.widget.AppCompatImageView
import melvilor.sleeptracker.sleep.sleepmusic.tracker.statistcs.HistoryActivity

class FinishActivityAction(val activity: HistoryActivity) : (AppCompatImageView) -> Unit {
    override fun invoke(view: AppCompatImageView) {
        activity.finish()
    }
}
