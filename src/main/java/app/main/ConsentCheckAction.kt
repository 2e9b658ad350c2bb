/*
 * Runs with no arguments and logs through ErrorLogger only when PermissionSettings reports that no
 * settings redirect is needed.
 */
package app.main

import androidx.compose.ui.platform.x_2
import logging.ErrorLogger
import app.cytetro.PermissionGuideManager
import app.util2.PermissionSettings

class ConsentCheckAction(private val consent: PermissionGuideManager) : Function0<Unit> {
    override fun invoke() {
        if (!PermissionSettings.needsSettingsRedirect(consent)) {
            ErrorLogger.getInstance().log(x_2.q("", ""))
        }
    }
}
