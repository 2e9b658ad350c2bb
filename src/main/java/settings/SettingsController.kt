package settings

/** The crash-report settings in use: how many event files a session keeps. */
class SettingsController(val settings: Settings = Settings(SessionLimits(8))) : SettingsProvider {

    class Settings(@JvmField val sessionLimits: SessionLimits)

    class SessionLimits(@JvmField val maxEvents: Int)
}
