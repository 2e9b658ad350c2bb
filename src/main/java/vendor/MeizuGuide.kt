/*
 * Supplies this maker's two settings screens to the base guide, which uses each only when none of
 * the guide data's screens can be opened on the phone.
 */
package vendor

import android.content.ComponentName
import model.ServerResponse

/** Meizu phones: their background-protection and auto-start settings screens. */
class MeizuGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = listOf(
        ComponentName("com.meizu.safe", "com.meizu.safe.powerui.PowerAppPermissionActivity"),
    )

    override val autoStartComponents: List<ComponentName> = listOf(
        ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"),
    )
}
