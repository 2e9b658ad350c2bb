/*
 * Lists the Huawei system-manager activities for background protection and auto-start, all in one
 * package. Auto-start has two candidate activities, protection one.
 */
package vendor

import android.content.ComponentName
import model.ServerResponse

/** Huawei phones: their background-protection and auto-start settings screens. */
class HuaweiGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = listOf(
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"),
    )

    override val autoStartComponents: List<ComponentName> = listOf(
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"),
    )
}
