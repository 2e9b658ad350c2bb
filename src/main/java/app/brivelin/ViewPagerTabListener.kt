/*
 * A click on a type in the type list moves the sound pager to that page index.
 */
package app.brivelin

class ViewPagerTabListener(private val fragment: BriveLinFragment) : MixTypeAdapter.OnTypeClickListener {

    override fun onTypeClick(typeIndex: Int) {
        fragment.soundPager.setCurrentItem(typeIndex)
    }
}
