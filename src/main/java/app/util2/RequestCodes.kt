package app.util2

object RequestCodes {
    /**
     * Request code of the app-details settings screen opened for the microphone permission; the
     * result reaches MainActivity, which hands it to the Tracker tab.
     */
    @JvmField
    val settingsRequestCode: Int = 1002
}
