package mixui

import androidx.viewpager2.widget.ViewPager2
import melvilor.sleeptracker.sleep.sleepmusic.mix.custom.MixCustomActivity

/** Keeps the category tabs on the sound page the user swiped to. */
class MixPageCallback(private val activity: MixCustomActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.soundTypeAdapter?.selectItem(position)
        activity.scrollToSound(position)
    }
}
