package app.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Views of fragment_mixes_sound: the root and its list. */
class FragmentBinding(private val rootView: ConstraintLayout, @JvmField val rvList: RecyclerView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
