package servicestate

import android.app.Service

/**
 * Foreground state of the sound service. Playing keeps it in the foreground (its notification
 * started it); once nothing plays it leaves the foreground and keeps the notification, so the
 * system may stop it.
 */
object SoundServiceHelper {
    @JvmStatic
    @Volatile
    var foregroundAlive: Boolean = false
        private set

    @JvmStatic
    fun setForegroundServiceAlive(service: Service, alive: Boolean) {
        foregroundAlive = alive
        if (!alive) {
            @Suppress("DEPRECATION")
            service.stopForeground(false)
        }
    }
}
