/*
 * Maps the library's binder hooks onto two simpler abstract ones that receive the binding, a
 * RecyclerView parent and the holder's layout position.
 */
package app.ui.base

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder

abstract class BaseViewBindingBinder<VB : ViewBinding, T> : QuickViewBindingItemBinder<T, VB>() {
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
convert(holder.viewBinding, holder.layoutPosition, data)
}
final override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: android.view.ViewGroup, viewType: Int): VB {
// The parent is cast to RecyclerView, so any other ViewGroup throws ClassCastException.
return createViewBinding(layoutInflater, parent as RecyclerView)
}
}
