/*
 * A lazily created singleton writes boolean switches through Prefs.
 */
package app.util2

import android.content.Context

/** Stores the developer screen's switches in [Prefs]. */
class TouchPointMgr private constructor(private val context: Context) {

    fun collectMixUsage(key: String, value: Boolean) {
        Prefs.getInstance(context).putBoolean(key, value)
    }

    companion object {
        @Volatile
        private var instance: TouchPointMgr? = null

        @JvmStatic
        fun inst(context: Context): TouchPointMgr =
            instance ?: synchronized(this) {
                // Double-checked locking on the volatile field makes concurrent first calls share
                // one instance, and it keeps the application context so no activity is held.
                instance ?: TouchPointMgr(context.applicationContext).also { instance = it }
            }
    }
}
