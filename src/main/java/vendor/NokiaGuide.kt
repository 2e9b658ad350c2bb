/*
 * Supplies this maker's protection screen as a fallback after the guide data's screens. With no
 * known auto-start screen, the extra guide comes only from the guide data.
 */
package vendor

import android.content.ComponentName
import model.ServerResponse

/** Nokia phones: their background-protection and auto-start settings screens. */
class NokiaGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = listOf(
        ComponentName("com.evenwell.powersaving.g3", "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"),
    )

    override val autoStartComponents: List<ComponentName> = emptyList()
}
