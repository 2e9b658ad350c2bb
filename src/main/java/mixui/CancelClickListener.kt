package mixui

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.MixCustomActivity

/**
 * Cancel button of the custom-mix editor: leaves like the back key, which asks before discarding
 * changed sounds.
 */
class CancelClickListener(private val activity: MixCustomActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
