/*
 * Jumps the pager to a tapped tab's page without animation.
 */
package app.custom

class PagerPageListener(val fragment: CustomFragment) : SoundTypeAdapter.OnItemSelectedListener {
    override fun onItemClick(i: Int) {
        fragment.viewPager?.setCurrentItem(i, false)
    }
}
