package app.userdata

/** The developer screen's debug-event switch: its stored key and current value. */
object UserDataPref {
    @JvmField
    val versionCode: String = "debug_event_checked"

    @JvmField
    var checkedEvent: Boolean = false
}
