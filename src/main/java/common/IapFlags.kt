package common

/** Purchase flow flags shared between screens. */
object IapFlags {
    /** Set while a purchase started from the settings screen is waiting for its result. */
    @JvmField
    var pending = false
}
