/*
 * Performs first-launch setup. The stored flag defaults to true, so the first call resets the
 * consent-window state, writes the flag as false and records a timestamp. Later calls change no
 * state, and apply() saves the edits asynchronously.
 */
package app.splash

import androidx.compose.ui.platform.x_2
import common.AppContextHolder
import common.PreferencesHelper
import settings.AppSettings

internal suspend fun initData() {
    val pref = PreferencesHelper.getPreferences()
    val firstLaunchKey = PreferencesHelper.firstLaunchKey

    if (pref.getBoolean(firstLaunchKey, true)) {
        val appContext = AppContextHolder.context

        AppSettings.hasConsentWindowShown = false

        val editor = PreferencesHelper.getPreferences().edit()
        editor.putBoolean(firstLaunchKey, false)
        editor.putLong(x_2.q("", ""), System.currentTimeMillis())
        editor.apply()
    } else {
        val appContext = AppContextHolder.context
    }
}
