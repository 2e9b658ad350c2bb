package transport

/** A transport that sends events of type [T] to a backend. */
interface TransportResult<T>
