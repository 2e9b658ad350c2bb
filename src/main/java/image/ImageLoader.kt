package image

import android.app.Activity
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/** Starts a Glide request for an image address, bound to the activity's lifecycle. */
object ImageLoader {
    @JvmStatic
    fun load(activity: Activity, url: String?): RequestBuilder<Drawable> = Glide.with(activity).load(url)
}
