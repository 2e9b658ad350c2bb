package errors

/** A sync could not start because there is no network. */
class NetworkException : Exception("Network unavailable")
