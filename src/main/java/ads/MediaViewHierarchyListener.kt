package ads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/** Keeps an image put into a native ad's media view scaled to fill it. */
class MediaViewHierarchyListener : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            child.adjustViewBounds = true
            child.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {}
}
