/*
 * Shows one page per SoundCategory, each holding a three-column grid whose own
 * PlayCustomSoundAdapter2 lists that category's sounds. When convert binds a page, it stores that
 * inner adapter in holderMap under the category id. refreshSound and setSoundChecked later use
 * that map to reach the grid for a sound's category (entry.code) or the grid stored under key 12.
 * When neither grid is bound, refreshSound updates the lazily built SelectedDaysViewModel instead.
 * Holders inflate through a WeakReference to the activity, and both view-holder creation hooks
 * share createHolder.
 */
package melvilor.sleeptracker.sleep.sleepmusic.mix.custom

import adapter.BaseSoundAdapter
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.custom.SoundActionListener
import app.custom.SoundCategory
import app.mix.custom.MixViewModelAdapterInitializer
import app.mix.custom.PlayCustomSoundAdapter2
import app.model.Entry
import app.statistics.SelectedDaysViewModel
import app.support.MixPagerAdapter as AppUtils
import app.ui.UiHelpers
import app.util2.SpaceItemDecoration
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.draw.AppUtils as DimensionUtils
import java.lang.ref.WeakReference
import logging.Logger
import melvilor.sleeptracker.sleep.sleepmusic.R

class PlayCustomSoundAdapter(
    val activity: Activity,
    val selectedSounds: List<Entry?>,
    val soundCallback: SoundActionListener,
    val holderListener: PlayCustomSoundAdapter2.SelectionListener,
    val items: MutableList<SoundCategory?>
) : BaseSoundAdapter<SoundCategory?, BaseViewHolder?>(R.layout.item_vp_mix_custom_sound, items) {
    /**
     * Maps a category id to the inner adapter last bound for it. It is filled only in convert, so
     * lookups return null for pages not yet bound, and binding the same id again replaces the
     * earlier adapter.
     */
    val holderMap = HashMap<Int, PlayCustomSoundAdapter2>()
    /**
     * Held weakly and read by createHolder for inflation. If the activity has been collected, the
     * null reaches MyHolder, whose activity!! then throws.
     */
    val activityRef: WeakReference<Activity>
    /**
     * Built on first read of cache, under synchronization, so concurrent first reads share one
     * SelectedDaysViewModel.
     */
    val cacheLazy =
        AppUtils.synchronizedLazy(MixViewModelAdapterInitializer(this))

    class MyHolder(
        activity: Activity?, view: View, soundListener: SoundActionListener,
        selectionListener: PlayCustomSoundAdapter2.SelectionListener
    ) : BaseViewHolder(view) {
        val recyclerView: RecyclerView
        val soundAdapter: PlayCustomSoundAdapter2

        init {
            // The inner grid's settings are fixed once per holder. Later binds only swap the inner
            // adapter's data.
            recyclerView = view.findViewById<View>(R.id.rv_sound) as RecyclerView
            recyclerView.itemAnimator = null
            // Three columns, vertical, not reversed.
            recyclerView.setLayoutManager(GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false))
            UiHelpers.run { recyclerView.configureRecycler { val decoration = this
                // Spacing values are 0 and 29 dp converted to whole pixels.
                decoration.setSpacing(
                    0,
                    DimensionUtils.dpToPxRounded(29)
                )
            } }
            soundAdapter = PlayCustomSoundAdapter2(activity!!, soundListener, selectionListener)
            recyclerView.setAdapter(soundAdapter)
        }
    }

    init {
        x_2.q("", "")
        x_2.q("", "")
        x_2.q("", "")
        x_2.q("", "")
        x_2.q("", "")
        activityRef = WeakReference(activity)
    }

    /**
     * Removes the sound from both the grid of its own category and the grid under key 12. When
     * neither grid is bound, it drops entry.key from the cache's set for entry.code instead.
     * Example: for an entry with code 3, if holderMap has neither 3 nor 12, the cache set for 3
     * loses the key.
     */
    fun refreshSound(entry: Entry) {
        x_2.q("", "")
        val categoryAdapter = holderMap[entry.code]
        val selectedAdapter = holderMap[12]
        if (categoryAdapter == null && selectedAdapter == null) {
            val set = cache.getOrCreateDays(entry.code)
            if (set.contains(entry.key)) {
                set.remove(entry.key)
            }
        }
        Logger.log(x_2.q("", "") + selectedSounds.joinToString())
        if (selectedAdapter != null) {
            selectedAdapter.removeSound(entry)
        }
        if (categoryAdapter != null) {
            categoryAdapter.removeSound(entry)
        }
    }

    val cache: SelectedDaysViewModel
        get() = cacheLazy.value

    fun createHolder(view: RecyclerView): MyHolder {
        val activity = activityRef.get()
        val itemView = LayoutInflater.from(activity)
            .inflate(R.layout.item_vp_mix_custom_sound, view, false)
        val listener = soundCallback
        val selectionListener: PlayCustomSoundAdapter2.SelectionListener = holderListener
        return MyHolder(activity, itemView, listener, selectionListener)
    }

    /**
     * A null or non-zero type selects the grid keyed by entry.code, while type 0 selects the grid
     * under key 12. For example, type=0 looks up holderMap[12] and type=5 looks up
     * holderMap[entry.code]. Nothing happens if that grid is not bound.
     */
    fun setSoundChecked(
        type: Int?,
        entry: Entry,
        checked: Boolean
    ) {
        x_2.q("", "")
        val soundAdapter = holderMap[if (type == null || type != 0) entry.code else 12]
        if (soundAdapter != null) {
            x_2.q("", "")
            val downloadingIds = soundAdapter.downloadingIds
            if (checked) {
                // downloadingIds must be non-null here, or this line throws.
                downloadingIds!!.add(entry.key)
            } else {
                downloadingIds!!.remove(entry.key)
            }
            val iterator = soundAdapter.items.iterator()
            var index = 0
            // Linear scan for the first item with the same key. With item keys [a, b, c] and entry
            // key c, index ends at 2, and with no match it becomes -1.
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1
                    break
                }
                if (iterator.next()!!.key == entry.key) {
                    break
                }
                index++
            }
            // h runs only when the sound is present in that grid.
            if (index != -1) {
                soundAdapter.h(index)
            }
        }
    }

    override fun convert(holder: BaseViewHolder?, o: SoundCategory?) {
        var soundAdapter: PlayCustomSoundAdapter2?
        var item: SoundCategory?
        var sounds: MutableList<Entry>
        val adapterPosition: Int
        val categorySounds: List<Entry>?
        holder as MyHolder
        o!!
        x_2.q("", "")
        val holderAdapter = holder.soundAdapter
        if (holderAdapter != null) {
            soundAdapter = holderAdapter
            // The page's data is read by the holder's position, not from o, which is only checked
            // for null.
            item = items[holder.adapterPosition]
            if (item != null) {
                val id = item.id
                // Registering here is what lets refreshSound and setSoundChecked find this grid by
                // category id.
                holderMap[id] = soundAdapter
                soundAdapter.mixId = id
                sounds = soundAdapter.items!!
                // The list is cleared before refilling so that a reused holder shows only this
                // category's sounds.
                sounds.clear()
                categorySounds = item.sounds
                // A category with null sounds throws here.
                sounds.addAll(categorySounds!!)
                soundAdapter.g()
            }
        }
        adapterPosition = holder.adapterPosition
        val recyclerView = holder.recyclerView
        if (recyclerView != null) {
            // Tags the grid with its page position.
            recyclerView.tag = adapterPosition
        }
    }

    /**
     * Both creation hooks return the same kind of holder, so convert's cast to MyHolder holds for
     * either path.
     */
    override fun onCreateDefViewHolder(view: RecyclerView, viewType: Int): BaseViewHolder? {
        return createHolder(view)
    }

    override fun onCreateViewHolder(view: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(view)
    }

}
