/*
 * Exposes BRVAH's diff callback as a Kotlin property with explicit JVM accessor names, and makes
 * getDefItemViewType public.
 */
package h7

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseBinderAdapter

/** BaseBinderAdapter of BRVAH with the diff callback as a property. */
open class BinderAdapter<T>(list: MutableList<Any>?) : BaseBinderAdapter(list) {
    var diffCallback: DiffUtil.ItemCallback<Any>? = null
        @JvmName("getBinderDiffCallback") get
        /**
         * A null value is stored here but not passed to setDiffCallback, so the adapter keeps
         * whatever callback it had.
         */
        @JvmName("setBinderDiffCallback") set(value) {
            field = value
            if (value != null) setDiffCallback(value)
        }

    public override fun getDefItemViewType(position: Int): Int = super.getDefItemViewType(position)
}
