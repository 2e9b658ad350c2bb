package mixui

import android.view.View
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.MixCustomActivity

/** Done button of the mix editor: saves the edited mix and closes the editor. */
class DoneClickListener(private val activity: MixCustomActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        MixCustomActivity.saveAndFinish(activity)
    }
}
