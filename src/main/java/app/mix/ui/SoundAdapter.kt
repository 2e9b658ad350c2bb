package app.mix.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.Resource
import melvilor.sleeptracker.sleep.sleepmusic.R

/**
 * The mixes of one group in the sleep screen's mix picker. Tapping a mix selects it and reports
 * it through [listener] (onAdd); tapping the selected mix again deselects it (onRemove). With
 * [resetOnChange] every item is redrawn after a change.
 */
class SoundAdapter(
    private val resetOnChange: Boolean,
    private val listener: SoundActionListener,
) : RecyclerView.Adapter<SoundAdapter.MixHolder>() {

    /** The type of the group whose mixes are listed. */
    var selectMode: Int = 0

    private val items = ArrayList<Resource>()
    private var selectedOrder = -1

    fun setItems(mixes: List<Resource>?) {
        items.clear()
        if (mixes != null) items.addAll(mixes)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MixHolder =
        MixHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sound, parent, false))

    override fun onBindViewHolder(holder: MixHolder, position: Int) {
        val mix = items[position]
        holder.name.text = mix.title
        mix.version?.let { holder.icon.setImageResource(it.minor) }
        holder.background.isSelected = mix.order == selectedOrder
        holder.itemView.setOnClickListener {
            val changed = holder.adapterPosition
            if (changed == RecyclerView.NO_POSITION) return@setOnClickListener
            val clicked = items[changed]
            val previous = items.indexOfFirst { it.order == selectedOrder }
            if (clicked.order == selectedOrder) {
                selectedOrder = -1
                listener.onRemove(clicked)
            } else {
                selectedOrder = clicked.order
                listener.onAdd(clicked)
            }
            if (resetOnChange) notifyDataSetChanged() else {
                notifyItemChanged(changed)
                if (previous != -1 && previous != changed) notifyItemChanged(previous)
            }
        }
    }

    class MixHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.iv_sound_icon)!!
        val name: TextView = itemView.findViewById<TextView>(R.id.tv_sound_name)!!
        val background: View = itemView.findViewById<View>(R.id.ivBg)!!
    }
}
