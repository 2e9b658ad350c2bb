package signin

/** The sign-in waiting for its activity result (request 30001), if any. */
object SignInHolder {
    @JvmStatic
    var helper: DefaultSignInProvider? = null
}
