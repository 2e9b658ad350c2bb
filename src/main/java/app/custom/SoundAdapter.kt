/*
 * Binds a list of sound entries to cards that show an icon, a name, a volume bar and a lock or
 * download state. Selection lives in a lazily obtained SelectionStore as key sets per tab, and
 * getSelectedIds reads the set for selectedTab. Binding, clicks and syncVolume all read or change
 * those sets. Taps go to SoundItemClickListener and volume moves go to VolumeChangeListener, and
 * both report to the optional callback.
 */
package app.custom

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import app.model.Entry
import app.selection.SelectionStore
import app.support.StringBuilderHelper
import melvilor.sleeptracker.sleep.sleepmusic.R

class SoundAdapter(val activity: Activity, val callback: SoundActionListener?) : RecyclerView.Adapter<SoundAdapter.SoundViewHolder>() {
    /**
     * The tab whose selection set getSelectedIds uses. It is -1 until a caller sets it.
     */
    var selectedTab: Int = -1
    val items = ArrayList<Entry>()
    /**
     * Created through ViewModelProviderInitializer on first access, so the store is looked up only
     * once a bind or click needs it.
     */
    val selectionStore: Lazy<SelectionStore> = lazy(ViewModelProviderInitializer(this))

    // Keys of sounds whose download is in progress
    val downloadingIds = HashSet<Int>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SoundViewHolder, i: Int) {
        val entry: Entry = items[i]
        val builder = StringBuilder()
        builder.append(x_2.q("", ""))
        // Each bind logs the current tab's selected ids followed by the entry code.
        StringBuilderHelper.append(builder, getSelectedIds().joinToString(), "", "")
        Logger.log(builder.append(entry.code).toString())
        val unavailable: Boolean = entry.isUnavailable(this.activity)
        // Any threshold other than 101 counts as needing a download.
        val needsDownload: Boolean = entry.threshold != 101
        val downloading: Boolean = downloadingIds.contains(entry.key)
        val progressBar: View = holder.progressBar
        val downloadIcon: AppCompatImageView = holder.downloadIcon
        // Priority order: unavailable entries show the premium icon; otherwise entries needing a
        // download show the download icon; otherwise both indicators are hidden. In the first two
        // cases, an ongoing download swaps the icon for the progress bar.
        if (unavailable) {
            if (downloading) {
                downloadIcon.setVisibility(View.GONE)
                progressBar.setVisibility(View.VISIBLE)
            } else {
                downloadIcon.setVisibility(View.VISIBLE)
                progressBar.setVisibility(View.GONE)
                downloadIcon.setImageResource(R.drawable.vector_creator_sound_premium)
            }
        } else if (needsDownload) {
            if (downloading) {
                downloadIcon.setVisibility(View.GONE)
                progressBar.setVisibility(View.VISIBLE)
            } else {
                downloadIcon.setVisibility(View.VISIBLE)
                progressBar.setVisibility(View.GONE)
                downloadIcon.setImageResource(R.drawable.vector_creator_sound_download)
            }
        } else {
            downloadIcon.setVisibility(View.GONE)
            progressBar.setVisibility(View.GONE)
        }
        holder.icon.setImageResource(entry.category)
        val nameView: TextView = holder.nameView
        nameView.setText(entry.name)
        val volumeBar: AppCompatSeekBar = holder.volumeBar
        // The bar is hidden first and shown only for selected entries, because a recycled holder
        // may still carry another entry's state.
        volumeBar.setVisibility(View.INVISIBLE)
        val background: View = holder.background
        // A selected entry gets its bar set to the stored quantity and is written back into the
        // store with addRecord on every bind.
        if (getSelectedIds().contains(entry.key)) {
            background.isSelected = true
            volumeBar.setVisibility(View.VISIBLE)
            volumeBar.setProgress(entry.quantity)
            selectionStore.value.addRecord(entry)
        } else {
            resetItemView(holder, entry)
        }
        // The argument order passes downloading as isLocked, needsDownload as needsNetwork and
        // unavailable as allowPreview, so a card that is mid-download ignores taps.
        val clickListener = SoundItemClickListener(downloading, this, needsDownload, unavailable, holder, entry)
        background.setOnClickListener(clickListener)
        nameView.setOnClickListener(clickListener)
        volumeBar.setOnSeekBarChangeListener(VolumeChangeListener(this, entry))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): SoundViewHolder {
        val inflate: View = LayoutInflater.from(activity).inflate(R.layout.item_sound, parent, false)
        return SoundViewHolder(inflate)
    }

    /**
     * Returns the store's set for selectedTab. Callers add and remove keys on the returned set
     * directly.
     */
    fun getSelectedIds(): MutableSet<Int> {
        return selectionStore.value.idsFor(this.selectedTab)
    }

    /**
     * Adds or removes the key in the current tab's set, then refreshes only the row holding that
     * key. The loop walks items in order; for example, key 7 at index 2 refreshes row 2. When no
     * entry has the key, the whole list is refreshed instead.
     */
    fun updateSelection(key: Int, selected: Boolean) {
        if (selected) {
            if (!getSelectedIds().contains(key)) {
                getSelectedIds().add(key)
            }
        } else if (getSelectedIds().contains(key)) {
            getSelectedIds().remove(key)
        }
        var i = 0
        val it: Iterator<Entry> = items.iterator()
        while (true) {
            if (it.hasNext()) {
                if (it.next().key == key) {
                    break
                } else {
                    ++i
                }
            } else {
                i = -1
                break
            }
        }
        if (i != -1) {
            notifyItemChanged(i)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Clears the selected look and hides the volume bar. It then removes the entry's key from the
     * set under the entry's own code and from the set under 12, leaving other sets untouched.
     */
    fun resetItemView(viewHolder: SoundViewHolder, entry: Entry) {
        viewHolder.background.isSelected = false
        viewHolder.volumeBar.setVisibility(View.INVISIBLE)
        val store = selectionStore.value
        var selectedIds: MutableSet<Int> = store.idsFor(entry.code)
        if (selectedIds.contains(entry.key)) {
            selectedIds.remove(entry.key)
        }
        selectedIds = store.idsFor(12)
        if (selectedIds.contains(entry.key)) {
            selectedIds.remove(entry.key)
        }
    }

    companion object {
        @JvmStatic
        fun syncVolume(adapter: SoundAdapter, entry: Entry) {
            val items = adapter.items
            val size = items.size
            for (it in 0 until size) {
                if (items[it].key == entry.key) {
                    items[it].quantity = entry.quantity
                }
            }
            if (!adapter.getSelectedIds().contains(entry.key)) {
                adapter.getSelectedIds().add(entry.key)
            }
        }
    }

    class SoundViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val background: View
        val icon: AppCompatImageView
        val nameView: TextView
        val volumeBar: AppCompatSeekBar
        val downloadIcon: AppCompatImageView
        val progressBar: View

        /**
         * Looks up each child view once per holder, so binding does not search the layout again.
         */
        init {
            val shadowView: ImageView = view.findViewById(R.id.iv_shadow)
            background = view.findViewById(R.id.ivBg)
            icon = view.findViewById(R.id.iv_sound_icon)
            nameView = view.findViewById(R.id.tv_sound_name)
            volumeBar = view.findViewById(R.id.sb_sound_volume)
            downloadIcon = view.findViewById(R.id.iv_sound_download)
            progressBar = view.findViewById(R.id.pb_downloading)
        }
    }
}
