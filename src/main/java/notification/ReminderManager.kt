/*
 * A process-wide singleton that rebuilds the reminder from AppSettings on each call, so nothing is
 * cached between calls.
 */
package notification

import android.content.Context
import app.settings.AppSettings

/** The bedtime reminder the user set: time, on/off and the weekdays it repeats on. */
class ReminderManager private constructor(private val context: Context) {

    class ReminderSettings(val hour: Int, val minute: Int, val enabled: Boolean, val repeat: BooleanArray)

    fun reminderSettings(): ReminderSettings {
        val settings = AppSettings()
        settings.load()
        /**
         * AppSettings are reloaded on every call; themeIndex and layoutIndex become hour and
         * minute, and the flags are copied so callers cannot change the settings' array.
         */
        return ReminderSettings(settings.themeIndex, settings.layoutIndex, settings.enabled, settings.optionFlags.copyOf())
    }

    companion object {
        @Volatile
        private var instance: ReminderManager? = null

        @JvmStatic
        fun getInstance(context: Context): ReminderManager =
            instance ?: synchronized(this) {
                instance ?: ReminderManager(context.applicationContext).also { instance = it }
            }
    }
}
