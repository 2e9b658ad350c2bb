package util

import android.content.Context

/** Converts density-independent pixels to pixels. */
object DisplayUtils {
    @JvmStatic
    fun densityToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
