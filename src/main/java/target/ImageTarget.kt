package target

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * Glide target for an ImageView: a loaded image goes to [onResourceLoaded], which by default
 * shows it.
 */
open class ImageTarget(view: ImageView) : ImageViewTarget<Drawable>(view) {

    override fun setResource(resource: Drawable?) {
        if (resource != null) onResourceLoaded(resource)
    }

    open fun onResourceLoaded(res: Any?) {
        setDrawable(res as Drawable?)
    }
}
