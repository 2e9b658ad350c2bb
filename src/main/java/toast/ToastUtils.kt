/*
 * Shows toasts from the given context; showText, showToast and showRes only forward to the two
 * show overloads.
 */
package toast

import android.content.Context
import android.widget.Toast

/** Short or long toasts from text or a string resource. */
object ToastUtils {

    /**
     * Always uses the short duration.
     */
    @JvmStatic
    fun show(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    /**
     * The duration is passed through unchanged, usually Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    @JvmStatic
    fun show(context: Context, message: CharSequence?, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }

    @JvmStatic
    fun showText(context: Context, message: CharSequence?, duration: Int) = show(context, message, duration)

    @JvmStatic
    fun showToast(context: Context, resId: Int) = show(context, resId)

    @JvmStatic
    fun showRes(context: Context, resId: Int) = show(context, resId)
}
