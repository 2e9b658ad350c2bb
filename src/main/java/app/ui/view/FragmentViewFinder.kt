package app.ui.view

import android.view.View
import androidx.fragment.app.o_2

object FragmentViewFinder : (o_2, Int) -> View? {

    override fun invoke(fragment: o_2, resId: Int): View? {
        return fragment.R!!.findViewById(resId)
    }
}
