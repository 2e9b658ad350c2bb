package mixui

import androidx.viewpager2.widget.ViewPager2
import app.model.Entry
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.MixCustomActivity
import typemap.SoundTypeMapper

/** A tap on a current sound's icon shows that sound's category page and tab. */
class SoundChangeListener(private val activity: MixCustomActivity) : (Entry) -> Unit {
    override fun invoke(entry: Entry) {
        val type = SoundTypeMapper.typeOf(entry.code)
        activity.findViewById<ViewPager2>(R.id.vp_mix_custom)?.setCurrentItem(type, false)
        activity.soundTypeAdapter?.selectItem(type)
        activity.scrollToSound(type)
    }
}
