package providers

/** Provides one value on request (null when it is not available). */
interface ValueProvider {
    fun provide(): Any?
}
