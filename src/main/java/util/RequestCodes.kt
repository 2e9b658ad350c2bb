package util

object RequestCodes {
    /** Results MainActivity hands to the Tracker tab: those of the permission settings screen. */
    @JvmField
    val TRACKER: Int = app.util2.RequestCodes.settingsRequestCode
}
