/*
 * Writes the new Boolean into stateHolder.value first, then to PrefsStore.debugStateEnabled, so
 * both hold it.
 */
package app.debug.compose

import app.prefs.PrefsStore
import k0.h1_2

// Static class for Compose state toggle
class ToggleStateLambda(
    val stateHolder: h1_2<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        val booleanValue = value
        stateHolder.value = booleanValue
        PrefsStore.debugStateEnabled = booleanValue
    }
}
