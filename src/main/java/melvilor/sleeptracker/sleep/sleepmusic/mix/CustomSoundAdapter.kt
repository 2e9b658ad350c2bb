/*
 * Outer adapter in which each page holds a three-column grid of sounds for one category. Binding a
 * page registers that page's inner SoundAdapter in holders, keyed by category id. refreshSounds,
 * updateSelection and updateSoundItem then reach a page's adapter through that map without
 * rebinding the outer list. Pages that were never bound have no entry and are skipped by those
 * methods. Page key 12 is special: updateSelection sends tagId 0 to it, and updateSoundItem always
 * updates it too.
 */
package melvilor.sleeptracker.sleep.sleepmusic.mix

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.x_2
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.mix.ui.CustomSoundViewModelLoader
import logging.Logger
import notification.MixManager
import app.model.Entry
import melvilor.sleeptracker.sleep.sleepmusic.R
import app.custom.SoundActionListener
import app.custom.SoundAdapter
import app.custom.SoundCategory
import text.LogMessages
import app.draw.AppUtils
import java.lang.ref.WeakReference

class CustomSoundAdapter(
    activity: FragmentActivity,
    private val listener: SoundActionListener,
    items: ArrayList<SoundCategory>
) : BaseQuickAdapter<SoundCategory, BaseViewHolder>(
    R.layout.item_vp_sound, items
) {
    private val host: Activity = activity
    /**
     * Filled only in convert, so it holds only pages that have been bound at least once.
     */
    val holders = hashMapOf<Int, SoundAdapter>()
    private val repository by lazy(CustomSoundViewModelLoader(this))

    /**
     * Held weakly; createSoundPageHolder dereferences it with !!, so it throws if the activity is
     * gone.
     */
    private val activityRef = WeakReference<Activity?>(activity)
    /**
     * convert reads categories from this list by position rather than from its item argument.
     * refreshSounds replaces this list.
     */
    var items: List<SoundCategory> = items

    inner class SoundPageHolder(activity: Activity, view: View, listener: SoundActionListener) : BaseViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.rv_sound)
        val pageAdapter: SoundAdapter

        init {
            recyclerView.itemAnimator = null
            // Three spans in vertical orientation (1), not reversed.
            recyclerView.layoutManager = GridLayoutManager(activity, 3, 1, false)
            recyclerView.addItemDecoration(SpacingItemDecoration())
            pageAdapter = SoundAdapter(activity, listener)
            recyclerView.adapter = pageAdapter
        }
    }

    inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the top offset is set, giving each cell 12dp of space above it, including the
            // first row.
            outRect.top = AppUtils.dpToPxRounded(12)
        }
    }

    fun createSoundPageHolder(view: android.view.ViewGroup): SoundPageHolder {
        val activity = activityRef.get()!!

        return SoundPageHolder(
            activity,
            LayoutInflater.from(activity)
                .inflate(R.layout.item_vp_sound, view, false),
            listener
        )
    }

    /**
     * Both creation paths go through the same factory, so every holder is a SoundPageHolder, as
     * the cast in convert requires.
     */
    override fun onCreateDefViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder {
        return createSoundPageHolder(parent)
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): BaseViewHolder {
        return createSoundPageHolder(parent)
    }

    override fun convert(holder: BaseViewHolder, item: SoundCategory) {
        (holder as SoundPageHolder).apply {
            pageAdapter.apply {
                // A null category ends only this inner block, so the recycler tag below is still
                // set.
                val category = this@CustomSoundAdapter.items[adapterPosition] ?: return@apply
                val id = category.id
                holders[id] = this
                selectedTab = id
                // Clearing before adding replaces the page's contents instead of appending.
                // entries!! throws if a category has no list.
                this.items.clear()
                this.items.addAll(category.entries!!)
                notifyDataSetChanged()
            }
            if (recyclerView != null) {
                // The tag records which outer position this page's grid currently shows.
                recyclerView.tag = adapterPosition
            }
        }

        Logger.logger.log(x_2.q("", ""))
    }


    /**
     * Logs the repository's hash, clears it, then redraws every registered page.
     */
    fun release() {
        val logger = Logger.logger
        val builder = LogMessages.newBuilder("", "", logger).append(x_2.q("", ""))
        logger.log(builder.append(repository.hashCode()).toString())
        repository.clearAll()
        holders.forEach {
            it.value.notifyDataSetChanged()
        }
    }

    fun refreshSounds() {
        val activity = activityRef.get()
        MixManager.getInstance(activity)
        // Throws if the activity has been collected. The new list also feeds later convert calls.
        items = MixManager.buildSoundCategories(activity!!)
        val total = items.size
        for (position in 0 until total) {
            val category = items[position]
            // Unbound categories are skipped here; they get the new data when convert first binds
            // them.
            val pageAdapter = holders[category.id] ?: continue
            pageAdapter.apply {
                selectedTab = category.id
                this.items.clear()
                this.items.addAll(category.entries!!)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Example: tagId 0 updates page 12 whatever item.code is, while tagId 5 with item.code 3
     * updates page 3.
     */
    fun updateSelection(tagId: Int?, item: Entry, isUser: Boolean, isAdd: Boolean) {
        val position = if (tagId == 0) {
            12
        } else {
            item.code
        }
        val pageAdapter = holders[position] ?: return
        pageAdapter.apply {
            // isUser adds the key to downloadingIds and otherwise removes it; isAdd does the same
            // for the selected ids.
            downloadingIds.run {
                if (isUser) add(item.key)
                else remove(item.key)
            }
            getSelectedIds().run {
                if (isAdd) add(item.key)
                else remove(item.key)
            }
            // return exits updateSelection after redrawing the first matching row. If no row
            // matches, the changed sets are stored but nothing is redrawn.
            items.forEachIndexed { index, s ->
                if (s.key == item.key) {
                    this.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    fun updateSoundItem(item: Entry, isUser: Boolean) {
        // The volume is synced on the item's own page and on page 12. When item.code is 12, both
        // calls reach the same adapter.
        holders[item.code]?.let { pageAdapter ->
            SoundAdapter.syncVolume(pageAdapter, item)
        }
        holders[12]?.let { pageAdapter ->
            SoundAdapter.syncVolume(pageAdapter, item)
        }
        // isUser additionally rebinds every outer page, which reloads each bound page's list
        // through convert.
        if (isUser) {
            notifyDataSetChanged()
        }
    }
}
