/*
 * Attaches one throwable as suppressed by another, never by itself.
 */
package app.draw

object ExceptionUtils {
    @JvmStatic
    fun addSuppressedException(cause: Throwable, exception: Throwable) {
        // addSuppressed throws when asked to suppress the same throwable.
        if (cause !== exception) {
            cause.addSuppressed(exception)
        }
    }
}
