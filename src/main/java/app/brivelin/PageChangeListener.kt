/*
 * Keeps the type list in step with the sound pager. When a page is selected, that type is marked
 * as selected in the fragment and in the type adapter. If the selected item sits at or beyond
 * either visible edge of the list, the list is scrolled.
 */
package app.brivelin

import androidx.viewpager.widget.ViewPager

class PageChangeListener(private val fragment: BriveLinFragment) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        val mixFragment = fragment
        mixFragment.setSelectedType(position)
        mixFragment.typeAdapter.setSelectedPosition(position)
        val layoutManager = mixFragment.layoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val layoutManager1 = mixFragment.layoutManager
        val lastVisiblePosition = layoutManager1.findLastVisibleItemPosition()
        val itemCount = mixFragment.typeAdapter.getItemCount()
        // Keeps the selected type and one neighbour visible in the type list
        if ((position <= firstVisiblePosition)) {
            // For example, selecting position 3 while item 3 is first visible scrolls to 2, so the
            // previous type shows too; at position 0 it scrolls to 0 itself.
            if ((position - 1 >= 0)) {
                mixFragment.soundTypeRecycler.smoothScrollToPosition(position - 1)
            } else if ((position >= 0)) {
                mixFragment.soundTypeRecycler.smoothScrollToPosition(position)
            }
        } else if ((position >= lastVisiblePosition)) {
            // At the end of the list there is no next item, so the list scrolls to the last
            // position itself.
            if ((position + 1 < itemCount)) {
                mixFragment.soundTypeRecycler.smoothScrollToPosition(position + 1)
            } else if ((position < itemCount)) {
                mixFragment.soundTypeRecycler.smoothScrollToPosition(position)
            }
        }
    }
}
