package prefs

import android.content.Context
import android.preference.PreferenceManager
import common.AppContextHolder

/** Reads from the app's default SharedPreferences. */
object PrefsHelper {

    private const val KEY_SESSION_STATE = "session_state"

    /**
     * 0 on the first launch, 1 on every later one: the first call stores 1 for the launches that
     * follow.
     */
    @JvmStatic
    fun getSessionState(context: Context): Int {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val state = prefs.getInt(KEY_SESSION_STATE, 0)
        if (state == 0) {
            prefs.edit().putInt(KEY_SESSION_STATE, 1).apply()
        }
        return state
    }

    @JvmStatic
    fun getString(key: String, default: String): String? =
        PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context).getString(key, default)
}
