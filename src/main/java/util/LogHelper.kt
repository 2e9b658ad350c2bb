package util

import android.os.Build

/** Device details appended to diagnostic log lines. */
object LogHelper {
    @JvmStatic
    fun details(): String =
        Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
}
