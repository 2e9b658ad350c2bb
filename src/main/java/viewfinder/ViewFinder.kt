package viewfinder

import android.view.View
import android.view.ViewGroup

/** View lookup of view bindings: the view with [id] below [root]'s children, or null. */
object ViewFinder {
    @JvmStatic
    fun findChildView(root: View?, id: Int): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val found = root.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }
}
