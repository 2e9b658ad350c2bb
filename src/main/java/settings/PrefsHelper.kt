package settings

import android.content.Context
import android.preference.PreferenceManager

object PrefsHelper {

    private const val KEY_AD_MODE = "ad_mode"

    /** The ad mode stored in the default preferences: 0 runs ads in test mode, 1 (default) live. */
    @JvmStatic
    fun getMode(context: Context): Int =
        PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_AD_MODE, 1)
}
