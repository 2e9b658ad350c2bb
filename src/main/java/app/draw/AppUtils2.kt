/*
 * Static helpers show toasts and compare numbers. The message helpers fall back on state saved by
 * init and onMainResumed. If neither has been called and the caller passes null, nothing is shown.
 */
package app.draw

import android.app.Activity
import android.content.Context
import android.widget.Toast
import java.lang.ref.WeakReference

/**
 * Toasts and small comparisons used across the screens. [init] keeps the application context
 * and [onMainResumed] the main screen, which messages fall back to when the caller has no
 * activity at hand.
 */
class AppUtils2 {
    companion object {
        @JvmField
        var instance: AppUtils2? = null

        private var appContext: Context? = null
        /**
         * Held weakly so a finished main screen can be collected. get() then returns null, and the
         * chain moves on to the application context.
         */
        private var mainActivity: WeakReference<Activity>? = null

        @JvmStatic
        fun init(context: Context) {
            // Keeps the application context rather than the context passed in, so holding it never
            // keeps an activity alive.
            appContext = context.applicationContext
        }

        @JvmStatic
        fun onMainResumed(activity: Activity) {
            mainActivity = WeakReference(activity)
        }

        @JvmStatic
        fun showToast(context: Context, message: CharSequence, duration: Int) {
            Toast.makeText(context, message, duration).show()
        }

        @JvmStatic
        fun showToast(context: Context, resId: Int) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun showMessage(activity: Activity?, message: CharSequence, duration: Int) {
            // For example, showMessage(null, text, duration) before onMainResumed uses the
            // application context.
            val context: Context = activity ?: mainActivity?.get() ?: appContext ?: return
            Toast.makeText(context, message, duration).show()
        }

        @JvmStatic
        fun showMessageRes(context: Context?, resId: Int) {
            val target: Context = context ?: mainActivity?.get() ?: appContext ?: return
            Toast.makeText(target, resId, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun compareValues(a: Float, b: Float): Int = a.compareTo(b)

        @JvmStatic
        fun compareLongs(a: Long, b: Long): Int = a.compareTo(b)
    }
}
