package mixui

import androidx.viewpager2.widget.ViewPager2
import app.custom.SoundTypeAdapter
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.MixCustomActivity

/** A tap on a category tab of the mix editor shows that category's sound page. */
class SoundTypeListener(private val activity: MixCustomActivity) : SoundTypeAdapter.OnItemSelectedListener {
    override fun onItemClick(position: Int) {
        activity.findViewById<ViewPager2>(R.id.vp_mix_custom)?.setCurrentItem(position, true)
        activity.scrollToSound(position)
    }
}
