/*
 * Feeds the horizontal strip of mix-type tabs, one row per MixGroup with its icon, and tracks
 * which row is highlighted. A row click reports its position through OnTypeClickListener and moves
 * the highlight; setSelectedPosition lets the fragment move the highlight from outside, for
 * example on page changes.
 */
package app.brivelin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.mix.ui.MixGroup
import app.task.ProfileTask
import melvilor.sleeptracker.sleep.sleepmusic.R

class MixTypeAdapter(
    val context: Context,
    var items: List<MixGroup>,
    private val onTypeClickListener: OnTypeClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, so the first row is highlighted until a click or setSelectedPosition moves it.
     */
    private var selectedPosition = 0 // Track the selected item position

    interface OnTypeClickListener {
        fun onTypeClick(position: Int)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val typeViewHolder = holder as MixTypeViewHolder
        // The ProfileTask receives the holder, this adapter and the position, and is posted to the
        // name view's queue, so it runs after this bind returns.
        typeViewHolder.name.post(ProfileTask(typeViewHolder, this ,position ))

        typeViewHolder.icon.setImageResource(items[position].iconRes)

        // Recomputed on every bind, so a recycled holder never keeps a stale highlight.
        if (position == selectedPosition) {
            typeViewHolder.itemView.isSelected = true
        } else {
            typeViewHolder.itemView.isSelected = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_mixes_type, parent, false)
        return MixTypeViewHolder(view)
    }

    inner class MixTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView
        var name: TextView

        init {
            icon = itemView.findViewById(R.id.icon)
            name = itemView.findViewById(R.id.name)
            itemView.setOnClickListener {
                // The bounds check screens out NO_POSITION (-1) during layout changes; with no
                // listener set, a click neither reports nor moves the highlight.
                if (adapterPosition >= 0 && adapterPosition < items.size && onTypeClickListener != null) {
                    onTypeClickListener.onTypeClick(adapterPosition)
                    val previousPosition = selectedPosition
                    selectedPosition = adapterPosition
                    notifyItemChanged(previousPosition) // Update the previously selected item
                }
            }
        }
    }

    /**
     * Out-of-range positions are ignored: with 3 items, -1 or 3 leave the selection as it was;
     * otherwise the old and new rows both rebind.
     */
    fun setSelectedPosition(position: Int) {
        if (position >= 0 && position < items.size) {
            val previousPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(previousPosition) // Update the previously selected item
            notifyItemChanged(selectedPosition) // Update the newly selected item
        }
    }
}
