package common

import android.content.Context
import android.content.SharedPreferences

/** The app's general preferences file, with the first-launch flag. */
object PreferencesHelper {
    private const val PREFS_NAME = "app_sp"

    /** True until the first launch has finished its set-up. */
    const val firstLaunchKey = "first_launch"

    @JvmStatic
    fun getPreferences(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
