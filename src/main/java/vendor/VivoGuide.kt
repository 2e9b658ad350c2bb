/*
 * Supplies this maker's settings screens to the base guide as fallbacks after the guide data's
 * screens.
 */
package vendor

import android.content.ComponentName
import model.ServerResponse

/** Vivo phones: their background-protection and auto-start settings screens. */
class VivoGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = listOf(
        ComponentName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"),
    )

    /**
     * Two screens from different packages, tried in order: the first one the phone can open
     * becomes the extra guide.
     */
    override val autoStartComponents: List<ComponentName> = listOf(
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
    )
}
