package app.settings

import confirm.ConfirmDialog
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity

/** Confirms deleting all of the app's data from the general settings. */
class ClearDataListener(private val activity: GeneralSettingActivity) : ConfirmDialog.ConfirmCallback {
    override fun onConfirm() {
        activity.clearAllData(activity)
    }

    override fun onCancel() {}
}
