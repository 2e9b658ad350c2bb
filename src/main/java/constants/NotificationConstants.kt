package constants

import notification.NotificationUtils

/** Alarm sound names: [localMusicKey] is the ringtone bundled in the app's assets. */
object NotificationConstants {
    @JvmStatic
    val localMusicKey: String
        get() = NotificationUtils.notificationChannelId
}
