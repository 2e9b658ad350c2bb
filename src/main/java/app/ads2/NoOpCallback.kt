/*
 * Stateless () -> Unit that does nothing when invoked.
 */
package app.ads2

object NoOpCallback : () -> Unit {
    override fun invoke() {
        return Unit
    }
}
