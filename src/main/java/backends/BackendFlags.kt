package backends

/** Flags read once before the executor backend is set up; none is set. */
object BackendFlags {
    @JvmField
    val value: Int = 0
}
