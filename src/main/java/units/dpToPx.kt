package units

import android.content.Context

/** [dp] density-independent pixels in whole pixels. */
fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
