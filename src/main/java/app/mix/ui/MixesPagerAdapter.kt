/*
 * Feeds a ViewPager2 one MixesSoundFragment page per mix group, keyed by group id so page state
 * follows groups rather than positions.
 */
package app.mix.ui

import android.os.Bundle
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MixesPagerAdapter(
    fragment: MixesFragment,
    mixes: ArrayList<MixGroup>,
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
    val mixes: List<MixGroup> = mixes

    override fun getItemCount(): Int {
        return mixes.size
    }

    /**
     * Stable ids come from the group ids. containsItem must agree with this so
     * FragmentStateAdapter keeps or drops the right fragments when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return mixes[position].id.toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return mixes.any { it.id.toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        return MixesSoundFragment().apply {
            arguments = Bundle().apply {
                // The group id goes into the new page's arguments, where the page reads it back as
                // its initial page.
                putInt(x_2.q("", ""), mixes[position].id)
            }
        }
    }
}
