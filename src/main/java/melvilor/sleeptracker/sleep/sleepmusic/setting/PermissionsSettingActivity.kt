package melvilor.sleeptracker.sleep.sleepmusic.setting

import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.x_2
import ui.base.BaseActivity
import app.bedtime.ClickRouterAlt
import compat.ColorCompat
import settings.MicrophoneSwitchListener
import settings.PermissionsResultCallback
import statusbar.StatusBarUtils
import app.support.MixPagerAdapter as AppUtils
import melvilor.sleeptracker.sleep.sleepmusic.R

class PermissionsSettingActivity : BaseActivity() {
    val viewCache = LinkedHashMap<Int, View>()

    companion object {
    }
    /**
     * Returns the layout ID for this activity.
     *
     * @return the layout ID for this activity
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_permissions_setting
    }
    val permissionName: String = x_2.q("", "")
    /**
     * 权限请求启动器
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Registers the activity result launcher.
     */
    override fun initState() {
        permissionLauncher = AppUtils.registerResultLauncher(this, PermissionsResultCallback(this))
    }

    /**
     * Updates the UI when the activity is resumed.
     *
     * This method is called when the activity is resumed. It is responsible for
     * updating the UI to reflect the current state of the activity.
     */
    override fun onResume() {
        super.onResume()
        refreshMicrophoneSwitch()
    }

    override fun onLayoutFinished() {
        val iv_close = findCachedView(R.id.iv_close) as AppCompatImageView
        /*当 iv_close 被点击时：*/
        iv_close.setOnClickListener(ClickRouterAlt(this, 3))
        refreshMicrophoneSwitch()
        val switch = findCachedView(R.id.switch_microphone) as SwitchCompat
        switch.setOnCheckedChangeListener(MicrophoneSwitchListener(this))
    }

    override fun initViewModels() {
        StatusBarUtils.configureStatusBar(false, this)
    }

    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            } else {
                return null
            }
        }
        return view
    }

    /**
     * 刷新麦克风权限开关状态
     */
    fun refreshMicrophoneSwitch() {
        val permission = x_2.q("", "")
        val granted =
            ColorCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        (findCachedView(R.id.switch_microphone) as SwitchCompat).isChecked = granted
    }
}
