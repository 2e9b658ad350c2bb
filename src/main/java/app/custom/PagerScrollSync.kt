/*
 * Keeps the sound-type tab list in step with the pager. Each selected page marks its matching tab,
 * and when that tab sits at or past an edge of the visible range, the list smooth-scrolls to
 * reveal it.
 */
package app.custom

import androidx.viewpager2.widget.ViewPager2

class PagerScrollSync(val fragment: CustomFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(i: Int) {
        fragment.soundTypeAdapter?.selectItem(i)
        val layoutManager = fragment.soundTypeLayoutManager!!
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val itemCount = fragment.soundTypeAdapter!!.itemCount
        // Keep the selected tab and one neighbour visible in the tab list
        if (i <= firstVisible) {
            if (i - 1 >= 0) {
                fragment.soundTypeList!!.smoothScrollToPosition(i - 1)
            } else if (i >= 0) {
                fragment.soundTypeList!!.smoothScrollToPosition(i)
            }
        } else if (i >= lastVisible) {
            if (i + 1 < itemCount) {
                fragment.soundTypeList!!.smoothScrollToPosition(i + 1)
            } else if (i < itemCount) {
                fragment.soundTypeList!!.smoothScrollToPosition(i)
            }
        }
    }
}
