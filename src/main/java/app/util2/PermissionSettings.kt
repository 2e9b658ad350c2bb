/*
 * Opens the app details settings screen and decides whether the permission guide needs a settings
 * redirect, based on PermissionGuideManager and a stored preference.
 */
package app.util2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.x_2
import app.dialog.BasePermissionDialog
import app.cytetro.PermissionGuideManager
import app.prefs.SleepPreferences

internal object PermissionSettings {

    val tag = x_2.q("", "")
    var callback: BasePermissionDialog? = null


    fun openAppSettings(activity: Activity) {
        val appDetails = Intent()
        appDetails.action = x_2.q("",
                "")
        val uri = Uri.fromParts(x_2.q("", ""), activity.packageName, null)
        appDetails.data = uri
        // The result returns to the activity's onActivityResult under
        // SleepUploader.settingsRequestCode.
        activity.startActivityForResult(appDetails, SleepUploader.settingsRequestCode)
    }

    fun needsSettingsRedirect(manager : PermissionGuideManager): Boolean {

        // True when a guide config exists and either permissionSettingId is not -1 or battery
        // optimisation is not ignored.
        val result = manager.hasGuideConfig() && (
                       !(manager.hasGuideConfig() && manager.guideInfo!!.permissionSettingId == -1) ||
                            !manager.isBatteryIgnored())

        // 仅当引导 Intent 的 action 匹配时才需要跳转
        var redirect = false
        if (result)
        {
                manager.guideInfo?.intent?.run {

                    if (action == x_2.q("",
                                    ""))
                    {
                        redirect = result
                    }
                }
        }
        // Until isclickedpermissionallbtn is set, a redirect is always requested, whatever the
        // guide says.
        return if (SleepPreferences.isclickedpermissionallbtn) redirect else true
    }

}
