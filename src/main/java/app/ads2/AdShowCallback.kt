/*
 * A shared no-argument callback whose invoke does nothing; it is the reply handler after an
 * ad-shown message is sent.
 */
package app.ads2

class AdShowCallback : Function0<Unit> {
    override fun invoke() {

    }

    companion object {
        val instance = AdShowCallback()
    }
}
