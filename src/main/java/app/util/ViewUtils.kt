package app.util

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/** View sizes, and where the current unlock of a sound or mix was started from. */
object ViewUtils {
    private var unlockSource = 0

    /** The screen an unlock was started on (e.g. 11 the Custom tab). */
    @JvmField
    var unlockPage = 0

    /** The kind of entrance an unlock was started from (e.g. 2 a sound tile). */
    @JvmStatic
    fun setUnlockSource(source: Int) {
        unlockSource = source
    }

    /** Pixels for [dp] on the context's screen (the system's when there is no context yet). */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density).roundToInt()
}
