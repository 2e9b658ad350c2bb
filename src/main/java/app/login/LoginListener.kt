package app.login

import app.account.LoginResult

/** Told how a sign-in ended. */
interface LoginListener {
    fun onError(e: Exception)
    fun onCancel()
    fun onSuccess(result: LoginResult)
}
