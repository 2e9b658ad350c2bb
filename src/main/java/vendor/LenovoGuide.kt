/*
 * Supplies this maker's settings screens to the base guide, which tries them after the guide
 * data's screens and uses the first the phone can open.
 */
package vendor

import android.content.ComponentName
import model.ServerResponse

/** Lenovo phones: their background-protection and auto-start settings screens. */
class LenovoGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = listOf(
        ComponentName("com.lenovo.security", "com.lenovo.security.purebackground.PureBackgroundActivity"),
    )

    /**
     * The same screen serves both guides.
     */
    override val autoStartComponents: List<ComponentName> = listOf(
        ComponentName("com.lenovo.security", "com.lenovo.security.purebackground.PureBackgroundActivity"),
    )
}
