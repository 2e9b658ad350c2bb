package app.mix.ui

import androidx.viewpager2.widget.ViewPager2

/** The Mixes pager turned: its category tab is selected to match. */
class MixPageChangeCallback(private val fragment: MixesFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (!fragment.isAdded) return
        fragment.setCurrentPage(position)
    }
}
