package app.mix.custom

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.custom.SoundActionListener
import app.model.Entry
import app.statistics.SelectedDaysViewModel
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * The sound grid of one category in the mix editor. A tap adds the sound to the mix or takes it
 * out (through [listener]); the selected sounds of each category are kept in the screen's
 * [SelectedDaysViewModel].
 */
open class SoundGridAdapter(val activity: Activity, val adapterCallback: SoundActionListener?) :
    RecyclerView.Adapter<SoundGridAdapter.SoundHolder>() {

    /** Adds or removes a sound of the mix; 1 when it was done. */
    interface Listener {
        fun addSound(sound: Entry): Int
        fun removeSound(sound: Entry): Int
    }

    val listener: Listener? = adapterCallback?.let { callback ->
        object : Listener {
            override fun addSound(sound: Entry): Int = callback.onSoundClicked(sound)
            override fun removeSound(sound: Entry): Int = callback.onSoundRemoved(sound)
        }
    }

    val items: MutableList<Entry> = ArrayList()

    /** Keys of the sounds whose download is in progress. */
    val downloadingIds = HashSet<Int>()

    /** The category shown (12 = every sound). */
    var mixId = 12

    val viewModel: Lazy<SelectedDaysViewModel> = lazy {
        ViewModelProvider(activity as ViewModelStoreOwner).get(SelectedDaysViewModel::class.java)
    }

    fun getSelectedIds(): MutableSet<Int> = viewModel.value.getOrCreateDays(mixId)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundHolder =
        SoundHolder(LayoutInflater.from(activity).inflate(R.layout.item_sound, parent, false))

    override fun onBindViewHolder(holder: SoundHolder, position: Int) {
        val sound = items[position]
        val unavailable = sound.isUnavailable(activity)
        val needsDownload = sound.threshold != 101
        val downloading = downloadingIds.contains(sound.key)
        if ((unavailable || needsDownload) && !downloading) {
            holder.downloadIcon.visibility = View.VISIBLE
            holder.progressBar.visibility = View.GONE
            holder.downloadIcon.setImageResource(
                if (unavailable) R.drawable.vector_creator_sound_premium else R.drawable.vector_creator_sound_download
            )
        } else {
            holder.downloadIcon.visibility = View.GONE
            holder.progressBar.visibility = if (downloading) View.VISIBLE else View.GONE
        }
        holder.icon.setImageResource(sound.category)
        holder.name.text = sound.name
        holder.container.isSelected = getSelectedIds().contains(sound.key)
        val click = SelectClickListener(downloading, holder, sound, this)
        holder.container.setOnClickListener(click)
        holder.name.setOnClickListener(click)
    }

    /** Shows the sound as not in the mix and forgets its selection. */
    fun unselectItem(holder: SoundHolder, sound: Entry) {
        holder.container.isSelected = false
        viewModel.value.getOrCreateDays(sound.code).remove(sound.key)
        viewModel.value.getOrCreateDays(12).remove(sound.key)
    }

    /** The sound left the mix elsewhere: its tile is shown unselected. */
    fun removeSound(sound: Entry) {
        getSelectedIds().remove(sound.key)
        val index = items.indexOfFirst { it.key == sound.key }
        if (index != -1) h(index) else g()
    }

    /** The sound joined the mix elsewhere: its tile is shown selected. */
    fun addSelectedSound(sound: Entry) {
        if (!getSelectedIds().contains(sound.key)) getSelectedIds().add(sound.key)
        val index = items.indexOfFirst { it.key == sound.key }
        if (index != -1) h(index) else g()
    }

    /** The sound's volume in the mix changed: its item takes the volume and counts as selected. */
    fun updateSoundState(sound: Entry) {
        for (item in items) {
            if (item.key == sound.key) item.quantity = sound.quantity
        }
        if (!getSelectedIds().contains(sound.key)) getSelectedIds().add(sound.key)
    }

    /** Redraws the item at [position]. */
    fun h(position: Int) {
        notifyItemChanged(position)
    }

    /** Redraws every item. */
    fun g() {
        notifyDataSetChanged()
    }

    class SoundHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = view.findViewById<View>(R.id.ivBg)!!
        val icon: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.iv_sound_icon)!!
        val name: TextView = view.findViewById<TextView>(R.id.tv_sound_name)!!
        val downloadIcon: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.iv_sound_download)!!
        val progressBar: View = view.findViewById<View>(R.id.pb_downloading)!!
    }
}
