package functions

/** A deferred action that yields its value when invoked. */
typealias LazyInitializer<T> = () -> T
