package app.history

import app.cytetro.PermissionGuideManager

/** The battery guide's grant button: opens the device's guide to the setting. */
class GuideConfirmAction(private val fragment: TrackerFragment) : () -> Unit {
    override fun invoke() {
        if (!fragment.isAdded) return
        val manager = PermissionGuideManager.getInstance()
        manager.startGuide(fragment.requireActivity(), manager.guideInfo)
    }
}
