/*
 * Both methods make the same ResourcesCompat.getFont call, so they return the same font, which may
 * be null.
 */
package app.color

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads a bundled font resource. */
object FontLoader {
    @JvmStatic
    fun load(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)

    @JvmStatic
    fun getFont(context: Context, fontRes: Int): Typeface? = ResourcesCompat.getFont(context, fontRes)
}
