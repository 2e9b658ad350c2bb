package mixui

import app.custom.SoundActionListener
import app.model.Entry
import app.model2.IntTriple
import melvilor.sleeptracker.sleep.sleepmusic.dynamic.UnlockSoundsActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.MixCustomActivity
import org.greenrobot.eventbus.EventBus

/**
 * Taps on the sound pages of the mix editor. A sound that is locked or not downloaded opens the
 * unlock screen; otherwise it is added through the editor's add event (IntTriple(100, 1, index)),
 * or taken out of the mix when already in it.
 */
class SoundHolderListener(private val activity: MixCustomActivity) : SoundActionListener {

    override fun onSoundClicked(entry: Entry): Int {
        if (entry.isUnavailable(activity) || entry.threshold != 101) {
            UnlockSoundsActivity.launch(activity, entry)
            return -1
        }
        EventBus.getDefault().post(IntTriple(100, 1, entry.priority))
        return 1
    }

    override fun onSoundRemoved(entry: Entry): Int = SoundClickListener.removeFromMix(activity, entry)
}
