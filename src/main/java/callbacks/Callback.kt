package callbacks

/** Supplies a value on demand. */
interface Callback {
    fun provide(): Any?
}
