package app.sleep.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class PlaceholderAdapter(val height: Int) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as PlaceholderViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val container = LinearLayout(parent.context)
        container.layoutParams = ViewGroup.LayoutParams(-1, height)
        return PlaceholderViewHolder(container)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    class PlaceholderViewHolder(layout: LinearLayout) : RecyclerView.ViewHolder(layout)
}
