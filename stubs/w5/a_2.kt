// Stand-in for vlayout's DelegateAdapter under its obfuscated name: a_3 is its Adapter, v() its onCreateLayoutHelper.
package w5

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper

class a_2 {
    abstract class a_3<VH : RecyclerView.ViewHolder> : DelegateAdapter.Adapter<VH>() {
        abstract fun v(): LayoutHelper

        override fun onCreateLayoutHelper(): LayoutHelper = v()

        open fun setCollapsed(collapsed: Boolean) {}
    }
}
