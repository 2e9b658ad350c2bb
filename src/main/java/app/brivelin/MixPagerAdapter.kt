/*
 * Backs the ViewPager with one page per MixGroup, each page holding a RecyclerView driven by its
 * own SoundAdapter. Binding tags the page RecyclerView with the group type, which lets the
 * fragment find it with findViewWithTag. It also records the page's SoundAdapter by position, so
 * refreshPages can later notify the recorded adapters. Add and remove actions from any page are
 * forwarded to the single OnMixChangeListener.
 */
package app.brivelin

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.mix.ui.MixGroup
import app.mix.ui.SoundActionListener
import app.mix.ui.SoundAdapter
import app.model.Resource
import app.ui.UiHelpers
import app.ui.pager.RecyclingPagerAdapter
import java.lang.ref.WeakReference
import melvilor.sleeptracker.sleep.sleepmusic.R

class MixPagerAdapter(
    activity: FragmentActivity,
    var items: List<MixGroup>,
    private val listener: OnMixChangeListener?
) : RecyclingPagerAdapter<MixPagerAdapter.MixPageViewHolder>() {
    /**
     * Constant passed to every SoundAdapter this pager creates.
     */
    private val resetOnChange = true
    /**
     * Keyed by page position; a rebind at the same position overwrites the entry, and nothing here
     * removes entries.
     */
    private val viewCache = HashMap<Int, SoundAdapter>() // Cache RecyclerView
    private val activityRef: WeakReference<Activity> // Weak reference to avoid memory leaks

    init {
        activityRef = WeakReference(activity)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marks every page as stale on notifyDataSetChanged, so ViewPager destroys and rebinds
        // them all after the fragment swaps in a new items list.
        return PagerAdapter.POSITION_NONE
    }

    override fun onCreateViewHolder(container: ViewGroup, position: Int): MixPageViewHolder =
        MixPageViewHolder(LayoutInflater.from(container.context).inflate(R.layout.item_mix_sound_page, container, false))

    override fun onBindViewHolder(holder: MixPageViewHolder, position: Int) {
        val group = items[position]
        // Two groups sharing a type would give two pages the same tag, and findViewWithTag returns
        // the first match.
        holder.soundRecycler.tag = group.type
        holder.soundAdapter.selectMode = group.type
        holder.soundAdapter.setItems(group.sounds)
        viewCache[position] = holder.soundAdapter
    }

    fun refreshPages() {
        // Looks up keys 0 through size minus 1; a key missing from the map yields null and is
        // skipped.
        for (i in 0 until viewCache.size) {
            val adapter = viewCache[i]
            adapter?.notifyDataSetChanged()
        }
    }

    interface OnMixChangeListener {
        fun onMixSelected(mix: app.model.Resource?)
        fun onMixDeselected(mix: app.model.Resource?)
    }

    inner class MixPageViewHolder(itemView: View) : RecyclingPagerAdapter.ViewHolder(itemView) {
        var soundRecycler: RecyclerView = itemView.findViewById(R.id.rcv_mix_sound)
        var soundAdapter: SoundAdapter

        init {
            // Applies ShowSoundSettingsAction, which spaces the page list by 23 dp.
            UiHelpers.run { soundRecycler.configureRecycler(ShowSoundSettingsAction) }
            // Adds and removes with a null mix, or with no listener set, are dropped.
            soundAdapter = SoundAdapter(resetOnChange, object : SoundActionListener {
                override fun onAdd(mix: Resource?) {
                    if (mix != null && listener != null) {
                        listener.onMixSelected(mix)
                    }
                }

                override fun onRemove(mix: Resource?) {
                    if (mix != null && listener != null) {
                        listener.onMixDeselected(mix)
                    }
                }
            })
            soundRecycler.adapter = soundAdapter

        }
    }
}
