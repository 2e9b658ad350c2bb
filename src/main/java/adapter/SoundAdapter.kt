/*
 * Shows sounds as tappable tiles. Each row gets its entry's name and icon, is highlighted when the
 * selected list holds a sound with the same key, and reports taps to the callback. The caller
 * replaces dataSet and then calls notifyChanged, which redraws every row.
 */
package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Entry
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * A row of sounds ([dataSet]); the sounds in [selected] are shown selected. Taps go to
 * [callback]. After changing [dataSet], call [notifyChanged].
 */
class SoundAdapter(
    private val activity: Activity,
    private val selected: List<Entry>,
    private val callback: Callback,
) : RecyclerView.Adapter<SoundAdapter.SoundHolder>() {

    interface Callback {
        fun onSoundClicked(entry: Entry) {}
    }

    var dataSet: MutableList<Entry> = ArrayList()

    fun notifyChanged() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundHolder =
        SoundHolder(LayoutInflater.from(activity).inflate(R.layout.item_sound, parent, false))

    override fun onBindViewHolder(holder: SoundHolder, position: Int) {
        val entry = dataSet[position]
        holder.name.text = entry.name
        holder.icon.setImageResource(entry.category)
        // Matching is by key, not identity, so a different Entry object for the same sound still
        // shows as selected. The selected list is read at each bind.
        holder.background.isSelected = selected.any { it.key == entry.key }
        holder.itemView.setOnClickListener { callback.onSoundClicked(entry) }
    }

    class SoundHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.iv_sound_icon)!!
        val name: TextView = itemView.findViewById<TextView>(R.id.tv_sound_name)!!
        val background: View = itemView.findViewById<View>(R.id.ivBg)!!
    }
}
