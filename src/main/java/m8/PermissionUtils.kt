package m8

import android.content.Context
import android.os.Build
import android.provider.Settings

object PermissionUtils {
    /** Whether the app may draw over other apps; always true before Android 6. */
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
}
