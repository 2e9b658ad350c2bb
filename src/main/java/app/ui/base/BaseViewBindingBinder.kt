package app.ui.base

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

abstract class BaseViewBindingBinder<T, VB : ViewBinding> : QuickViewBindingItemBinder<T, VB>() {
abstract fun createViewBinding(
layoutInflater: LayoutInflater,
parent: RecyclerView
): VB

abstract fun convert(
holder: VB,
position: Int,
data: T
)
final override fun convert(holder: QuickViewBindingItemBinder.BinderVBHolder<VB>, data: T) {
convert(holder.dataBinding, holder.layoutPosition, data)
}
}
