package v2

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a font resource; null when it cannot be loaded. */
object TypefaceLoader {
    @JvmStatic
    fun loadFont(context: Context, resources: Resources, fontResId: Int, path: String, cookie: Int, style: Int): Typeface? =
        try {
            ResourcesCompat.getFont(context, fontResId)
        } catch (e: Resources.NotFoundException) {
            null
        }
}
