package account

import android.content.Context
import android.content.SharedPreferences
import common.AppContextHolder

/** Preferences of the signed-in account (user id, sync state), in the account-sync file. */
object AccountPrefs {
    @JvmStatic
    fun getPreferences(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences("sync_prefs", Context.MODE_PRIVATE)
}
