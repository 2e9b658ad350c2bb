package player

/** The bedtime-reminder settings as synced (enabled, hour, minute, weekdays, change time). */
typealias PlayerSettingModel = app.settings.AppSettings
