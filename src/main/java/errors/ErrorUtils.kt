package errors

/** Text of an error for log lines: its class name and message. */
object ErrorUtils {
    @JvmStatic
    fun describe(error: Throwable?): String {
        if (error == null) return ""
        return error.javaClass.simpleName + ": " + error.message
    }
}
