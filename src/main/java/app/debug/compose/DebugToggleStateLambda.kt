/*
 * Writes the new Boolean to PrefsStore.debugToggleEnabled first, then into stateHolder.value, so
 * both hold it.
 */
package app.debug.compose

import app.prefs.PrefsStore
import k0.h1_2

// Toggle lambda for easy state toggling
class DebugToggleStateLambda(
    val stateHolder: h1_2<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        val booleanValue = value
        PrefsStore.debugToggleEnabled = booleanValue
        stateHolder.value = booleanValue
    }
}
