package logging

import debug.DebugFlags

/** Whether ad loading writes its debug lines to Logcat: follows the debug switch. */
object LogSwitch {
    @JvmStatic
    val enabled: Boolean
        get() = DebugFlags.enabled
}
