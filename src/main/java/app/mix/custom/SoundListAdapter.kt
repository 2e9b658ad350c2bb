/*
 * A RecyclerView adapter for the sounds in the current mix. Each row shows an icon, a name, a
 * volume seek bar and a delete button. Binding wires each row to listener objects that report
 * clicks, removals and volume changes through changeListener and itemClickListener. addSound and
 * removeSound edit the list by entry key and post matching insert or remove notifications.
 */
package app.mix.custom

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import app.model.Entry
import melvilor.sleeptracker.sleep.sleepmusic.R
import app.custom.SoundActionListener
import app.ads.LogPrefixBuilder

class SoundListAdapter(
    val context: Activity,
    sounds: MutableList<Entry>?,
    val changeListener: SoundActionListener?,
    val itemClickListener: ((Entry) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * init replaces this with the constructor list when non-null. The list is then shared with the
     * caller, not copied; a null argument leaves an empty list.
     */
    var sounds: MutableList<Entry> = ArrayList()
    /**
     * Compared with raw MotionEvent coordinates in ExpandedTouchListener, so it is in pixels, not
     * dp.
     */
    val touchMargin = 200

    override fun getItemCount(): Int {
        return sounds.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    /**
     * New listeners are made on every bind. Item and remove listeners keep this entry, while
     * VolumeChangeListener looks up the entry by the holder's position when the bar moves.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val layout = holder as SoundViewHolder
        val sound = sounds[position]
        Logger.info(x_2.q("", "") + sound.name + " " + position)

        // category is used directly as a drawable resource id.
        layout.icon.setImageResource(sound.category)
        layout.iconContainer.setOnClickListener(ItemClickListener(this, sound))

        layout.name.text = sound.name

        // quantity is shown as the seek bar progress.
        layout.volumeBar.progress = sound.quantity
        layout.volumeBar.setOnSeekBarChangeListener(
            VolumeChangeListener(
                layout,
                this
            )
        )
        layout.volumeContainer.setOnTouchListener(ExpandedTouchListener(layout, this))

        layout.deleteButton.setOnClickListener(RemoveClickListener(this, layout, sound))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.item_custom_current_sound, viewGroup, false)
        return SoundViewHolder(layout)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    }

    fun addSound(sound: Entry) {
        // Duplicates by key are ignored; adding an entry whose key is already present leaves the
        // size unchanged and posts no insert.
        if (sounds.firstOrNull { it.key == sound.key } == null) {
            sounds.add(sound)
            notifyItemInserted(sounds.lastIndex)
        }

        Logger.info(x_2.q("", "iyqQestr") + sounds.last().name + " " + sounds.lastIndex)
    }

    fun removeSound(sound: Entry) {
        // Matching is by key, not identity, so another Entry instance with the same key removes
        // the row; an unknown key does nothing.
        val idx = sounds.indexOfFirst { it.key == sound.key }

        if (idx != -1) {
            Logger.debug(
                LogPrefixBuilder.start("", "", Logger)
                    .append(x_2.q("", "")).append(sound.name)
                    .toString()
            )
            sounds.removeAt(idx)
            notifyItemRemoved(idx)
        }
    }

    /**
     * Each view is looked up once, when the holder is created, and reused on every rebind.
     */
    inner class SoundViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        val icon: AppCompatImageView = itemView.findViewById(R.id.iv_sound_icon)
        val name: TextView = itemView.findViewById(R.id.tv_sound_name)
        val volumeBar: AppCompatSeekBar = itemView.findViewById(R.id.sb_sound_volume)
        val volumeContainer: View = itemView.findViewById(R.id.sb_container)
        val deleteButton: RelativeLayout = itemView.findViewById(R.id.rl_delete)
        val iconContainer: View = itemView.findViewById(R.id.rl_icon_container)
    }

    init {
        if (sounds != null) {
            this.sounds = sounds
        }
    }
}
