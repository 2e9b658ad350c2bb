/*
 * Fallback guide for any phone. It has no vendor screens, is always available, and offers intents
 * for the system's battery-optimization pages and the app's own details page.
 */
package vendor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import model.ServerResponse

/** Any phone: the system's battery-optimization exemption, and the app's settings page. */
class DefaultGuide(response: ServerResponse) : VendorGuide(response) {
    override val protectComponents: List<ComponentName> = emptyList()
    override val autoStartComponents: List<ComponentName> = emptyList()

    override fun isAvailable(context: Context): Boolean = true

    /**
     * The first intent names this package through a package: URI; the second opens the system-wide
     * exemption list.
     */
    override fun protectIntents(context: Context): List<Intent> = listOf(
        Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.packageName)),
        Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
    )

    override fun autoStartIntents(context: Context): List<Intent> = listOf(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
    )
}
