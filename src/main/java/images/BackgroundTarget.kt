package images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget
import wallpaper.WallpaperListener

/** Glide target of the wake-up background: the loaded image is handed to [listener] to show. */
class BackgroundTarget(view: ImageView, private val listener: WallpaperListener) : ImageViewTarget<Drawable>(view) {
    override fun setResource(resource: Drawable?) {
        if (resource != null) listener.loadWallpaper(resource)
    }
}
