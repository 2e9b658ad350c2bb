package app.storage

import app.util2.Prefs
import common.AppContextHolder

/** Reads values from the app's [Prefs]. */
object PreferenceStore {
    @JvmStatic
    fun getString(key: String, defaultValue: String): String? =
        Prefs.getInstance(AppContextHolder.getContext()).getString(key, defaultValue)
}
