package permission

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Permission request helpers. */
object PermissionRequestHelper {
    object Rationale {
        /** Whether the system would show a rationale, i.e. the permission was denied but not for good. */
        @JvmStatic
        fun shouldShow(activity: Activity, permission: String): Boolean =
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }
}
