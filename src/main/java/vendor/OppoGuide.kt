/*
 * Supplies this maker's settings screens to the base guide as fallbacks after the guide data's
 * screens.
 */
package vendor

import android.content.ComponentName
import model.ServerResponse

/** Oppo phones: their background-protection and auto-start settings screens. */
class OppoGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = listOf(
        ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity"),
    )

    /**
     * Tried in this order: the second is used only when the phone cannot open the first.
     */
    override val autoStartComponents: List<ComponentName> = listOf(
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity"),
    )
}
