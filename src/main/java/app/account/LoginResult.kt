package app.account

/** The account a sign-in ended with. */
class LoginResult(val userId: String?)
