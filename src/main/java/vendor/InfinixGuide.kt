/*
 * Lists the Infinix activities for background protection and auto-start. The two entries name
 * different packages and different activity classes.
 */
package vendor

import android.content.ComponentName
import model.ServerResponse

/** Infinix phones: their background-protection and auto-start settings screens. */
class InfinixGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = listOf(
        ComponentName("com.transsion.phonemaster", "com.cyin.himgr.autostart.AutoStartActivity"),
    )

    override val autoStartComponents: List<ComponentName> = listOf(
        ComponentName("com.transsion.phonemanager", "com.itel.autobootmanager.activity.AutoBootMgrActivity"),
    )
}
