package app.bridge

/** Receives one result (e.g. a finished download). */
interface DecorationMode {
    fun accept(item: Any?)
}
