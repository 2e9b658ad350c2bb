package app.login

import android.app.Activity
import app.sync.SyncManager
import com.google.firebase.auth.FirebaseAuth

object LoginHelper {
    /** Signs the account out: a running sync stops and the saved account details are cleared. */
    @JvmStatic
    fun logout(activity: Activity) {
        SyncManager.syncJob?.cancel()
        FirebaseAuth.getInstance().f = null
        LoginPrefs.getPreferences().edit().clear().apply()
    }
}
