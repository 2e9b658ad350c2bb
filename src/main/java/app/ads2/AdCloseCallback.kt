/*
 * A shared no-argument callback whose invoke does nothing; it is the reply handler after an
 * ad-close message is sent.
 */
package app.ads2

class AdCloseCallback : Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        val instance = AdCloseCallback()
    }
}
