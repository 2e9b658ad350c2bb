package app.brivelin

import androidx.viewpager.widget.ViewPager

class PageChangeListener(private val fragment: BriveLinFragment) : ViewPager.SimpleOnPageChangeListener() {

    override fun c(position: Int) {
        val mixFragment = fragment
        mixFragment.setSelectedType(position)
        mixFragment.typeAdapter.setSelectedPosition(position)
        val layoutManager = mixFragment.layoutManager
        val firstVisiblePosition = layoutManager.W0()
        val layoutManager1 = mixFragment.layoutManager
        val lastVisiblePosition = layoutManager1.a1()
        val itemCount = mixFragment.typeAdapter.getItemCount()
        // Keeps the selected type and one neighbour visible in the type list
        if ((position <= firstVisiblePosition)) {
            if ((position - 1 >= 0)) {
                mixFragment.soundTypeRecycler.c0(position - 1)
            } else if ((position >= 0)) {
                mixFragment.soundTypeRecycler.c0(position)
            }
        } else if ((position >= lastVisiblePosition)) {
            if ((position + 1 < itemCount)) {
                mixFragment.soundTypeRecycler.c0(position + 1)
            } else if ((position < itemCount)) {
                mixFragment.soundTypeRecycler.c0(position)
            }
        }
    }
}
