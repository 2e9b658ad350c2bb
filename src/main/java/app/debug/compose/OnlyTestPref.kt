package app.debug.compose

/** The developer screen's only-test switch: its stored key and current value. */
object OnlyTestPref {
    @JvmField
    val key: String = "only_test"

    @JvmField
    var onlyTest: Boolean = false
}
