/*
 * Supplies this maker's protection screen as a fallback after the guide data's screens.
 */
package vendor

import android.content.ComponentName
import model.ServerResponse

/** Sony phones: their background-protection and auto-start settings screens. */
class SonyGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = listOf(
        ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity"),
    )

    /**
     * Empty, so the extra guide appears only through the guide data.
     */
    override val autoStartComponents: List<ComponentName> = emptyList()
}
