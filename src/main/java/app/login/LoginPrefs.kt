/*
 * Opens the private login_sp preferences file through the app-wide context; both getters return
 * that same file.
 */
package app.login

import android.content.Context
import android.content.SharedPreferences
import common.AppContextHolder

/** The signed-in account's saved details (e.g. "login_user_photo_url"). */
object LoginPrefs {

    @JvmStatic
    fun getPreferences(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences("login_sp", Context.MODE_PRIVATE)

    @JvmStatic
    fun getPrefs(): SharedPreferences = getPreferences()
}
