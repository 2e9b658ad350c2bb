package settings

/** Supplies the crash-report settings. */
interface SettingsProvider
