package events

/** Holder of the listener type for sources that report one result. */
object EventSource {
    interface Listener {
        fun onEvent(result: Any?)
    }
}
