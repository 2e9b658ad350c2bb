package ringtone

import notification.NotificationUtils
import notification.RingtoneData

/** The alarm screen's ringtone: which one is picked and its title. */
object RingtoneHelper {
    @JvmStatic
    fun select(label: String) {
        NotificationUtils.setCurrentRingtone(label)
    }

    @JvmStatic
    fun getNameRes(): Int = RingtoneData.titleOf(NotificationUtils.notificationChannelName)
}
