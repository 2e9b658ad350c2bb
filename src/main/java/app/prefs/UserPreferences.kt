package app.prefs

/** Whether the journal shows the alternate (cached) record list instead of the main one. */
object UserPreferences {
    @JvmField
    var useCachedData: Boolean = false
}
