/*
 * Subclasses create and bind holders. A page gets a pooled holder when one is free and returns its
 * holder to the pool when it is removed, so each holder is bound again before reuse.
 */
package app.ui.pager

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter whose pages are view holders: a page's holder is kept when it leaves and used
 * again for the next page.
 */
abstract class RecyclingPagerAdapter<VH : RecyclingPagerAdapter.ViewHolder> : PagerAdapter() {

    open class ViewHolder(val itemView: View)

    private val recycled = ArrayList<VH>()

    abstract fun onCreateViewHolder(container: ViewGroup, position: Int): VH

    abstract fun onBindViewHolder(holder: VH, position: Int)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Pops the most recently removed holder first.
        val holder = if (recycled.isNotEmpty()) recycled.removeAt(recycled.size - 1) else onCreateViewHolder(container, position)
        onBindViewHolder(holder, position)
        container.addView(holder.itemView)
        // The holder itself is the page key that isViewFromObject compares by identity.
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        @Suppress("UNCHECKED_CAST")
        val holder = item as VH
        container.removeView(holder.itemView)
        recycled.add(holder)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean =
        (item as ViewHolder).itemView === view
}
