/*
 * A shared no-argument callback whose invoke does nothing; it is passed with failed-load reports.
 */
package app.ads2

class AdErrorCallback : Function0<Unit> {
    override fun invoke() {

    }

    companion object {
        val instance = AdErrorCallback()
    }
}
