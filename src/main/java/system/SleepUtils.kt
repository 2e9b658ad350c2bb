/*
 * Reports whether the sleep monitor service is running by searching the system's running-service
 * list for its class name, and returns false when the context, manager or list is missing.
 */
package system

import android.app.ActivityManager
import android.content.Context
import common.AppContextHolder
import melvilor.sleeptracker.sleep.sleepmusic.tracker.service.SleepMonitorService

/** Sleep-tracking state of the process. */
object SleepUtils {
    /** Whether the sleep monitor service is running. */
    @JvmStatic
    fun isMonitorRunning(): Boolean {
        val context = AppContextHolder.getContext() ?: return false
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        // The call is deprecated, but it still lists the app's own services, which is enough for
        // this check.
        @Suppress("DEPRECATION")
        val services = manager.getRunningServices(Int.MAX_VALUE) ?: return false
        val name = SleepMonitorService::class.java.name
        return services.any { it.service.className == name }
    }
}
