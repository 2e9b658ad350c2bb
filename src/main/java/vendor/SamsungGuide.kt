/*
 * Supplies this maker's settings screens to the base guide as fallbacks after the guide data's
 * screens. The protect list also counts toward whether the guide is available.
 */
package vendor

import android.content.ComponentName
import model.ServerResponse

/** Samsung phones: their background-protection and auto-start settings screens. */
class SamsungGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = listOf(
        ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
    )

    override val autoStartComponents: List<ComponentName> = listOf(
        ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"),
    )
}
