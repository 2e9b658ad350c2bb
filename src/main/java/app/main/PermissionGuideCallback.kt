package app.main

import app.cytetro.PermissionGuideManager
import app.util2.PermissionSettings

/** The main screen's permission guide dialog was closed: it is no longer the one on show. */
class PermissionGuideCallback(private val manager: PermissionGuideManager) : () -> Unit {
    override fun invoke() {
        PermissionSettings.callback = null
    }
}
