package consent

/** Told how the consent (GDPR) form went. */
interface AdCallback {
    fun onFormLoaded()
    fun onFormLoadFailed(error: String)
    fun onFormError(code: Int)
    fun onFormDismissed()
}
