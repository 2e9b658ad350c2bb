package playtask

import android.util.TypedValue
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.mix.play.PlayActivity

/** Run once the mix name is laid out: a name that does not fit on one line is drawn smaller. */
class BindHeaderTask(private val activity: PlayActivity) : Runnable {
    override fun run() {
        val nameView = activity.soundNameText
        val layout = nameView.layout ?: return
        if (layout.lineCount > 1 || layout.getEllipsisCount(0) > 0) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.sp_15))
        }
    }
}
