package bn

/** A debug feature switch, read at start from the app's Prefs under [key]. */
object FeatureSwitch {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    val key: String = "feature_switch"
}
