package app.binding

import android.view.View
import android.view.ViewGroup

/** Finds a view binding's child by id among the root's descendants (not the root itself). */
object ViewLookup {
    @JvmStatic
    fun findChild(root: View, id: Int): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val view = root.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }
}
