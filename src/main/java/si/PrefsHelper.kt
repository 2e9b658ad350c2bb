package si

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** The app's default SharedPreferences and the stats-report address kept there. */
object PrefsHelper {

    private const val KEY_REPORT_URL = "report_url"

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** Where StatsReporter sends its report; empty when none was stored. */
    @JvmStatic
    fun getUrl(context: Context): String = getPrefs(context).getString(KEY_REPORT_URL, "") ?: ""
}
