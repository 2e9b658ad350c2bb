package prefs

import android.content.Context
import android.content.SharedPreferences
import common.AppContextHolder

/**
 * Permission-guide preferences ("permission_guide"): the last server answer
 * ("permission_response") and the time of the last check per language.
 */
object GuidePrefs {
    @JvmStatic
    fun getPreferences(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences("permission_guide", Context.MODE_PRIVATE)

    @JvmStatic
    fun get(): SharedPreferences = getPreferences()

    /** Keeps the server's answer; nothing is stored for an empty one. */
    @JvmStatic
    fun saveResponse(response: String?) {
        if (response.isNullOrEmpty()) return
        synchronized(GuidePrefs::class.java) {
            getPreferences().edit().putString("permission_response", response).commit()
        }
    }
}
