package mixui

import androidx.viewpager2.widget.ViewPager2
import app.custom.SoundActionListener
import app.mix.custom.SoundListAdapter
import app.model.Entry
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.MixCustomActivity
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.PlayCustomSoundAdapter

/**
 * Actions on the mix editor's list of current sounds: a volume change goes to the playing sound
 * and the mix, the delete button takes the sound out of the mix.
 */
class SoundClickListener(private val activity: MixCustomActivity) : SoundActionListener {

    override fun onSoundRemoved(entry: Entry): Int = removeFromMix(activity, entry)

    override fun onSoundVolumeChanged(entry: Entry, value: Int) {
        entry.quantity = value
        activity.currentMix?.entries?.firstOrNull { it.key == entry.key }?.quantity = value
        activity.soundService?.setSongVolume(entry, value)
    }

    companion object {
        /** Takes [entry] out of the editor's mix, its list, its category tab and its sound pages, and recounts; 1 when done. */
        fun removeFromMix(activity: MixCustomActivity, entry: Entry): Int {
            val mix = activity.currentMix ?: return 0
            activity.soundService?.removeSong(entry)
            val listAdapter = activity.currentSoundsList?.adapter as? SoundListAdapter
            if (listAdapter != null) {
                listAdapter.removeSound(entry)
            } else {
                mix.entries.removeAll { it.key == entry.key }
            }
            activity.soundTypeAdapter?.updateItemSelected(entry, false)
            val pager = activity.findViewById<ViewPager2>(R.id.vp_mix_custom)
            (pager?.adapter as? PlayCustomSoundAdapter)?.refreshSound(entry)
            activity.updateSoundCount()
            return 1
        }
    }
}
