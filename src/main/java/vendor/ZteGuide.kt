/*
 * Supplies this maker's settings screens, both from one package, to the base guide as fallbacks
 * tried after the guide data's screens.
 */
package vendor

import android.content.ComponentName
import model.ServerResponse

/** ZTE phones: their background-protection and auto-start settings screens. */
class ZteGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = listOf(
        ComponentName("com.zte.heartyservice", "com.zte.heartyservice.setting.ClearAppSettingsActivity"),
    )

    override val autoStartComponents: List<ComponentName> = listOf(
        ComponentName("com.zte.heartyservice", "com.zte.heartyservice.autorun.AppAutoRunManager"),
    )
}
