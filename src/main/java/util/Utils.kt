package util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object Utils {
    /** Set when a feedback mail was sent; the Me tab thanks the user once and clears it. */
    @JvmStatic
    var feedbackSubmitted: Boolean = false

    /** [dp] in whole pixels; without a context (a detached fragment) the system metrics are used. */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }
}
