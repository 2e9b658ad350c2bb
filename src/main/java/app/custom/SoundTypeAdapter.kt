/*
 * RecyclerView adapter that lists sound categories built by MixManager and shows on each row a
 * badge counting the entries stored for that category. setItems groups a full list of entries by
 * their code into per-category sets, and updateItemSelected adds or removes one entry from both
 * its category set and the set under key 12. The adapter then redraws the affected row and row 0.
 * Row clicks and selectItem move selectedPosition, which onBindViewHolder turns into the row's
 * selected state.
 */
package app.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.Entry
import app.ui.view.setOnDebouncedClickListener
import logging.Logger
import notification.MixManager
import melvilor.sleeptracker.sleep.sleepmusic.R

class SoundTypeAdapter(
    val context: Context,
    val listener: OnItemSelectedListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position of the highlighted row; onBindViewHolder marks only this position's itemView as
     * selected.
     */
    var selectedPosition: Int = 0
    /**
     * Keyed by Entry.code, which onBindViewHolder matches against each row's category id; a
     * missing or empty set hides that row's badge.
     */
    val setsByCategory: MutableMap<Int, MutableSet<Entry>?> = HashMap()
    /**
     * Built once at construction; its order fixes the positions used by selectedPosition and the
     * notifyItemChanged calls.
     */
    var items: ArrayList<SoundCategory> =
        MixManager.getInstance(context).buildSoundCategories(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SoundTypeViewHolder(LayoutInflater.from(this.context)
            .inflate(R.layout.item_sound_type, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SoundTypeViewHolder
        val item = items
        viewHolder.nameView.text = item[position].name
        val id = item[position].id
        val set: MutableSet<Entry>? = setsByCategory[id]
        Logger.instance.log("" + id + "" + (set?.joinToString()))
        val pointView = viewHolder.pointView
        // For example, a set with three entries shows a visible badge reading "3", while null or
        // empty gives a blank, invisible badge.
        if (set.isNullOrEmpty()) {
            pointView.text = ""
            pointView.visibility = View.INVISIBLE
        } else {
            pointView.text = set.size.toString()
            pointView.visibility = View.VISIBLE
        }
        val context = context
        // Row 0 gets a white badge with dark text, and every other row gets the inverse look.
        if (position == 0) {
            pointView.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.white)
            pointView.setTextColor(ContextCompat.getColor(context, R.color.color_24186A))
        } else {
            pointView.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.dialog_edit_custom_del)
            pointView.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        // The flag is written only when it differs from the wanted state, so a recycled holder
        // from another position is also reset here.
        if (position != this.selectedPosition) {
            if (viewHolder.itemView.isSelected) {
                viewHolder.itemView.isSelected = false
            }
        } else if (!viewHolder.itemView.isSelected) {
            viewHolder.itemView.isSelected = true
        }
    }

    /**
     * Rebuilds every set from scratch; entries with codes 3, 3 and 5 give key 3 two entries, key 5
     * one entry, and key 12 all three, replacing whatever the loop put under 12.
     */
    fun setItems(newItems: List<Entry>) {
        setsByCategory.clear()
        for (item in newItems) {
            val id = item.code
            if (setsByCategory[id] == null) {
                setsByCategory[id] = HashSet<Entry>()
            }
            setsByCategory[id]!!.add(item)
        }
        // Category 12 holds every entry
        setsByCategory[12] = HashSet(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateItemSelected(entry: Entry, isSelected: Boolean) {
        val categoryId = entry.code
        // When no set exists yet, a new one is created and stored back below, so the first
        // selection in an empty category yields a one-element set.
        val categorySet = if (setsByCategory[categoryId] != null) setsByCategory[categoryId]!! else HashSet<Entry>()
        val rootSet = if (setsByCategory[12] != null) setsByCategory[12] else HashSet<Entry>()

        if (isSelected) {
            categorySet.add(entry)
            rootSet?.add(entry)
        } else {
            categorySet.remove(entry)
            rootSet?.remove(entry)
        }
        setsByCategory[categoryId] = categorySet
        setsByCategory[12] = rootSet
        val currentList = items
        // indexOfFirst returns -1 when no row's id equals the entry's code; then only row 0 is
        // redrawn.
        val indexToUpdate = currentList.indexOfFirst { it.id == entry.code }

        Logger.instance.log("" + indexToUpdate + "" + currentList.joinToString())

        if (indexToUpdate != -1) {
            notifyItemChanged(indexToUpdate)
        }
        notifyItemChanged(0)
    }

    /**
     * Out-of-range positions are ignored; both old and new rows are redrawn.
     */
    fun selectItem(position: Int) {
        if (position >= 0 && position < itemCount) {
            val oldPosition = this.selectedPosition
            this.selectedPosition = position
            notifyItemChanged(oldPosition)        // Để xóa hiệu ứng vẽ của item cũ
            notifyItemChanged(this.selectedPosition) // Để thêm hiệu ứng vẽ của item mới
        }
    }

    interface OnItemSelectedListener {
        fun onItemClick(position: Int)
    }

    inner class SoundTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.name)

        val pointView: TextView = itemView.findViewById(R.id.point)

        init {
            itemView.setOnDebouncedClickListener(900L) {
                // adapterPosition is -1 (NO_POSITION) while the holder isn't bound, which the
                // range check filters out.
                val position = adapterPosition
                if (position >= 0 && position < itemCount) {
                    // With a null listener nothing changes; otherwise the listener runs before
                    // selectedPosition is updated, so it can still read the old value.
                    if (listener != null) {
                        listener.onItemClick(position)
                        val oldPosition = this@SoundTypeAdapter.selectedPosition
                        this@SoundTypeAdapter.selectedPosition = position

                        this@SoundTypeAdapter.notifyItemChanged(oldPosition) // Để xóa hiệu ứng vẽ của item cũ
                    }
                }
            }
        }
    }
}
