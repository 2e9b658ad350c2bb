/*
 * Looks up a view by resource ID in the fragment's root view; the !! throws if that view has not
 * been created yet.
 */
package app.ui.view

import android.view.View
import androidx.fragment.app.Fragment

object FragmentViewFinder : (Fragment, Int) -> View? {

    override fun invoke(fragment: Fragment, resId: Int): View? {
        return fragment.view!!.findViewById(resId)
    }
}
