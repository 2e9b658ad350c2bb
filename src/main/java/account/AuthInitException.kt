package account

/** Signing in could not start (the auth service failed to initialise). */
class AuthInitException(message: String, cause: Throwable?) : Exception(message, cause)
