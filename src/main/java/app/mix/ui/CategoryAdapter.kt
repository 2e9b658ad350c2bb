package app.mix.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.x_2
import androidx.recyclerview.widget.RecyclerView
import melvilor.sleeptracker.sleep.sleepmusic.R
import app.ui.view.setOnDebouncedClickListener
import app.color.ItemRunnable

class CategoryAdapter(private val context: Context, private val listener: OnCategorySelectedListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<SoundItem> = ArrayList()
    var selectedPosition = 0

    init {
        val key: String = x_2.q("", "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(context)
            .inflate(R.layout.item_mixes_type, parent, false)
        return CategoryViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val key: String = x_2.q("", "")
        val vh = holder as CategoryViewHolder
        val item = items[position]
        vh.name.text = item.name
        vh.name.post(ItemRunnable(1, vh, this))
        vh.icon.setImageResource(item.iconRes)
        vh.itemView.isSelected = position == selectedPosition
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun selectItem(position: Int) {
        if (position < 0 || position >= items.size) return
        val old = selectedPosition
        selectedPosition = position
        notifyItemChanged(old)
        notifyItemChanged(selectedPosition)
    }

    inner class CategoryViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val icon: ImageView
        val name: TextView

        init {
            val key: String = x_2.q("", "")
            icon = itemView.findViewById(R.id.icon)
            name = itemView.findViewById(R.id.name)

            view.setOnDebouncedClickListener(900L) {
                val pos: Int = adapterPosition

                if (pos >= 0 && pos < items.size) {
                    if (listener != null) {
                        listener.onItemSelected(pos)
                        val prev: Int = selectedPosition
                        selectedPosition = pos
                        notifyItemChanged(prev)
                    }
                }
            }
        }
    }

    interface OnCategorySelectedListener {
        fun onItemSelected(position: Int)
    }
}
