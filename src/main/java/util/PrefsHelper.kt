/*
 * Reads an integer from the default shared preferences, or the given default when absent.
 */
package util

import android.content.Context
import android.preference.PreferenceManager

object PrefsHelper {
    @JvmStatic
    fun getInt(context: Context, key: String, default: Int): Int =
        PreferenceManager.getDefaultSharedPreferences(context).getInt(key, default)
}
