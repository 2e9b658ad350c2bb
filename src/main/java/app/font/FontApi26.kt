package app.font

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.annotation.RequiresApi

/** Font loading on API 26 and later, where resources load fonts themselves. */
@RequiresApi(Build.VERSION_CODES.O)
object FontApi26 {
    @JvmStatic
    fun load(context: Context, request: FontRequest): Typeface = context.resources.getFont(request.fontName)
}
