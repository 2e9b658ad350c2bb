package ye

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.model.Resource

/** Diff of the mixes list: a mix is the same item by typeId, unchanged while title, order, sounds and time agree. */
class MixDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Resource && newItem is Resource) return oldItem.typeId == newItem.typeId
        return oldItem.javaClass == newItem.javaClass
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is Resource && newItem is Resource) {
            return oldItem.title == newItem.title && oldItem.order == newItem.order &&
                oldItem.entries?.size == newItem.entries?.size && oldItem.timestamp == newItem.timestamp
        }
        return oldItem == newItem
    }
}
