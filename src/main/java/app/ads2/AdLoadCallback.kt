/*
 * A shared no-argument callback whose invoke does nothing; it is passed with successful-load
 * reports.
 */
package app.ads2

class AdLoadCallback : Function0<Unit> {
    override fun invoke() {

    }

    companion object {
        val instance = AdLoadCallback()
    }
}
