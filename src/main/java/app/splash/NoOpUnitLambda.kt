/*
 * A function object that does nothing, for callers that need a () -> Unit.
 */
package app.splash

class NoOpUnitLambda : () -> Unit {
    override fun invoke() {
    }
}
