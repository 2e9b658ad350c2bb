package app.sleep.ui

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionHelper {
    /** Asks for [permissions]; the answer comes to the activity's onRequestPermissionsResult. */
    @JvmStatic
    fun request(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    object Checker {
        /**
         * Whether the system still lets the app ask for [permission] (it was denied before, but
         * not for good): the request can be shown again.
         */
        @JvmStatic
        fun isGranted(activity: Activity, permission: String): Boolean =
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}
