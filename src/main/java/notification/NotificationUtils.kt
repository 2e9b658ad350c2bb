package notification

import app.prefs.SleepPreferences
import app.ui.base.FilterKey

/**
 * The alarm ringtone being picked: [notificationChannelName] is the current choice (it starts as
 * the saved wake-up ringtone and is saved by the ringtone dialog's OK), [notificationChannelId]
 * the bundled ringtone that needs no download.
 */
object NotificationUtils {
    @JvmStatic
    val notificationChannelId: String
        get() = RingtoneData.CUSTOM_SOUND

    private var current: String? = null

    @JvmStatic
    val notificationChannelName: String
        get() = current ?: SleepPreferences.wake_up_mp3_name

    @JvmStatic
    fun setCurrentRingtone(label: String) {
        current = label
        RingtoneData.selectedRingtone = label
    }

    /** Title string of the current ringtone. */
    @JvmStatic
    fun getRingtoneTitleRes(): Int = RingtoneData.titleOf(notificationChannelName)

    /** Sets the download state of a ringtone (0 not downloaded, 1 on the device, 2 downloading). */
    @JvmStatic
    fun updateFilter(key: FilterKey, state: Int) {
        key.position = state
        RingtoneData.ringtoneNames.firstOrNull { it.label == key.label }?.position = state
    }
}
