package logging

/** Starts a log line of the sleep recorder; the logger the line goes to is passed along. */
object PrefsKeysLog {
    @JvmStatic
    fun tagged(logger: Any?, tag: String?): StringBuilder = StringBuilder()
}
