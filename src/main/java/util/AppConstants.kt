package util

/** Constants shared by the sleep data loaders. */
object AppConstants {
    /** Label of the sleep data the journal loads. */
    @JvmField
    val label: String = "sleep_data"
}
