package callback

/** Holder of the listener type for callbacks that deliver a single event. */
object CallbackRegistry {
    interface Listener {
        fun onCallbackEvent(p0: Any?)
    }
}
