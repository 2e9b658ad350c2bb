package signin

/** A Google sign-in that failed, with the underlying error. */
class SignInException(message: String, cause: Throwable?) : Exception(message, cause)
