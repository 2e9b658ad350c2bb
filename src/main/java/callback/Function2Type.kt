package callback

/** A two-argument callback, as the debug logger stores it. */
typealias Function2Type<A, B, R> = (A, B) -> R
