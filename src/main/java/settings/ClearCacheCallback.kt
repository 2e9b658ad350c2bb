package settings

import confirm.ConfirmDialog
import melvilor.sleeptracker.sleep.sleepmusic.setting.GeneralSettingActivity

/** Confirms clearing the app's cache from the general settings; the cache size shown is then updated. */
class ClearCacheCallback(private val activity: GeneralSettingActivity) : ConfirmDialog.ConfirmCallback {
    override fun onConfirm() {
        activity.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        activity.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        activity.updateCacheSize()
    }

    override fun onCancel() {}
}
