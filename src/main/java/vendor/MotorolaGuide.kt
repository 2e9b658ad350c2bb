package vendor

import android.content.ComponentName
import model.ServerResponse

/**
 * Motorola phones keep the system's own battery settings, so no maker screen is known: the
 * default guide is used.
 */
class MotorolaGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = emptyList()

    override val autoStartComponents: List<ComponentName> = emptyList()
}
