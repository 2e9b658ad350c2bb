package app.sleep.ui

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat

object PermissionHelper {
    private const val ASKED_PREFS = "permission_helper_asked"

    /** Asks for [permissions]; the answer comes to the activity's onRequestPermissionsResult. */
    @JvmStatic
    fun request(activity: Activity, permissions: Array<String>, requestCode: Int) {
        val asked = activity.getSharedPreferences(ASKED_PREFS, Context.MODE_PRIVATE).edit()
        permissions.forEach { asked.putBoolean(it, true) }
        asked.apply()
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    object Checker {
        /**
         * Whether the system still lets the app ask for [permission]: it was never asked for here,
         * or it was denied before, but not for good. Either way the request can be shown.
         */
        @JvmStatic
        fun isGranted(activity: Activity, permission: String): Boolean =
            !activity.getSharedPreferences(ASKED_PREFS, Context.MODE_PRIVATE).getBoolean(permission, false) ||
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}
