package app.ui.pager

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter whose pages are view holders: a page's holder is kept when it leaves and used
 * again for the next page. A subclass that makes no holders ([onCreateViewHolder] returns null)
 * shows empty pages.
 */
abstract class RecyclingPagerAdapter<VH : RecyclingPagerAdapter.ViewHolder> : PagerAdapter() {

    open class ViewHolder(val itemView: View)

    private val recycled = ArrayList<VH>()

    open fun onCreateViewHolder(container: ViewGroup, position: Int): VH? = null

    open fun onBindViewHolder(holder: VH, position: Int) {}

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val holder = if (recycled.isNotEmpty()) recycled.removeAt(recycled.size - 1) else onCreateViewHolder(container, position)
        if (holder == null) {
            val empty = FrameLayout(container.context)
            container.addView(empty)
            return empty
        }
        onBindViewHolder(holder, position)
        container.addView(holder.itemView)
        return holder
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        if (item is ViewHolder) {
            container.removeView(item.itemView)
            @Suppress("UNCHECKED_CAST")
            recycled.add(item as VH)
        } else if (item is View) {
            container.removeView(item)
        }
    }

    override fun isViewFromObject(view: View, item: Any): Boolean =
        if (item is ViewHolder) item.itemView === view else item === view
}
