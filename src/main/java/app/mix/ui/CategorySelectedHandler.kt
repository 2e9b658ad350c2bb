package app.mix.ui

import androidx.viewpager2.widget.ViewPager2
import melvilor.sleeptracker.sleep.sleepmusic.R

/** A tapped category tab turns the Mixes pager to its page. */
class CategorySelectedHandler(private val fragment: MixesFragment) : CategoryAdapter.OnCategorySelectedListener {
    override fun onItemSelected(position: Int) {
        if (!fragment.isAdded) return
        fragment.requireView().findViewById<ViewPager2>(R.id.vp_mix_sound)?.setCurrentItem(position, false)
        fragment.setCurrentPage(position)
    }
}
