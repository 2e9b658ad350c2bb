package listener

import android.view.View
import app.dialog.HelpTipDialog
import app.sleep.adapter.SleepDurationAdapter
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * The help button of a statistics chart page: [kind] 1 opens the help sheet titled like the page
 * ([position] 0 asleep, 1 in bed, 2 sleep quality, later ones noise). The help texts are not in
 * the source, so the sheet shows the title only.
 */
class PageClickListener(
    private val position: Int,
    private val adapter: SleepDurationAdapter,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind != 1) return
        val context = adapter.context
        val titleRes = when (position) {
            0 -> R.string.asleep
            1 -> R.string.in_bed
            2 -> R.string.sleep_quality_dialog_title
            else -> R.string.sleep_noise_title
        }
        HelpTipDialog(context, context.getString(titleRes), "").show()
    }
}
