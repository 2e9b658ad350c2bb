package debug

import android.content.pm.ApplicationInfo
import common.AppContextHolder

/** Debug logging switch: on in debuggable builds. */
object DebugFlags {

    @JvmField
    var enabled = false

    var isDebug: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    /** Reads the switch from the app's debuggable flag; needs AppContextHolder set first. */
    @JvmStatic
    fun init() {
        val context = AppContextHolder.getContext() ?: return
        enabled = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }
}
