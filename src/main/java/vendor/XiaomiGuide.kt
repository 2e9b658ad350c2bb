/*
 * Supplies this maker's settings screens to the base guide, which tries them after the guide
 * data's screens and turns the first one it can open into a guide.
 */
package vendor

import android.content.ComponentName
import model.ServerResponse

/** Xiaomi phones: their background-protection and auto-start settings screens. */
class XiaomiGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = listOf(
        ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"),
    )

    override val autoStartComponents: List<ComponentName> = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
    )
}
