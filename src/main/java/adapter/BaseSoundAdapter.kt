package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter base of the sound pages: one item layout ([layoutResId]) per entry of [data];
 * [convert] binds an entry to its holder, [onCreateDefViewHolder] makes a holder.
 */
abstract class BaseSoundAdapter<T, VH : RecyclerView.ViewHolder?>(
    val layoutResId: Int,
    val data: MutableList<T>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun convert(holder: VH, o: T)

    abstract fun onCreateDefViewHolder(view: RecyclerView, viewType: Int): VH

    open fun onCreateViewHolder(view: RecyclerView, viewType: Int): RecyclerView.ViewHolder =
        onCreateDefViewHolder(view, viewType)!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent as RecyclerView, viewType)

    override fun getItemCount(): Int = data.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        convert(holder as VH, data[position])
    }
}
