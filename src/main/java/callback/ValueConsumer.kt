package callback

/** Receives one value. */
interface ValueConsumer {
    fun accept(obj: Any?)
}
