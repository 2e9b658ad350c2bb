package notification

import android.content.Context

/** Start-up set-up of notifications: the "sound_play" and "bed_remind" channels are created. */
object StartupHelper {
    @JvmStatic
    fun init(context: Context) {
        NotificationHelper(context.applicationContext)
    }
}
