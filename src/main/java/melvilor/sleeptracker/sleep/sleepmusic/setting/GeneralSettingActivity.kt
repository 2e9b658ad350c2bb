/*
 * Builds the general settings screen, which shows the sleep-day split time, the app's cache size
 * and the microphone permission state, and binds click listeners for close, date, clear cache,
 * delete all data and microphone rows. onLayoutFinished measures the cache once and wires the
 * rows, and onResume refreshes the date text and microphone switch every time the screen returns.
 * Every view lookup goes through findCachedView, which memoizes results in viewCache. clearAllData
 * empties each shared-preferences file it finds, deletes the whole app data directory, and then
 * posts a runnable one second later.
 */
package melvilor.sleeptracker.sleep.sleepmusic.setting

import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.x_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.debug.compose.ActionClickListener as ActionClickDispatcher
import ui.base.BaseActivity
import app.bedtime.ClickHandler
import app.main.ActionClickHandler
import app.main.ClickHandler as ViewClickHandler
import app.draw.CommonUtils
import common.WindowUtils
import compat.ColorCompat
import app.ui.dialog.PermissionDialog
import files.FileUtils
import app.prefs.SleepPreferences
import settings.ConfirmDialogCallback
import settings.DialogCancelListener
import settings.GeneralPermissionCallback
import settings.MicrophoneClickListener
import statusbar.StatusBarUtils
import storage.StorageCleaner
import app.support.MixPagerAdapter as AppUtils
import tasks.ClearDataRunnable
import text.StringMatcher
import text.StringReplacer
import ui.ViewClickUtils
import java.io.File
import java.math.BigDecimal
import melvilor.sleeptracker.sleep.sleepmusic.R

class GeneralSettingActivity : BaseActivity() {
    /**
     * dismissProgressDialog clears this field only while the dialog is showing, so a dialog that
     * is not showing stays referenced here.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Filled lazily by findCachedView and keyed by view id; only views that are found get stored,
     * so a missing id is looked up again on every call.
     */
    val viewCache = LinkedHashMap<Int, View>()

    companion object {
        @JvmStatic
        fun showConfirmDialog(activity: GeneralSettingActivity) {
            val permissionDialog = PermissionDialog(activity)
            val settingDialogCallback = ConfirmDialogCallback(activity)
            permissionDialog.callback = settingDialogCallback
            permissionDialog.setOnCancelListener(DialogCancelListener(activity))
            permissionDialog.show()
        }
    }

    /**
     * The split time is stored in minutes: 90 gives hours 1 and minutes 30, which renders as
     * "01:30".
     */
    fun updateDateText() {
        val hours = SleepPreferences.sleep_start_date_split_time / 60
        val minutes = SleepPreferences.sleep_start_date_split_time % 60
        // Any nonzero minute value prints as 30, so 75 minutes also shows "01:30"; the leading "0"
        // is always prepended to the hour.
        val defaultSleepStartDate = "0" + hours + ":" + (if (minutes > 0) 30 else x_2.q("", ""))
        (findCachedView(R.id.tv_date_content) as TextView).text =
            Html.fromHtml(x_2.q("", "") + defaultSleepStartDate + x_2.q("", ""))
    }

    /**
     * Preferences are cleared through their editors before the files are deleted, so
     * SharedPreferences instances already held in memory are emptied too. apply() writes
     * asynchronously.
     */
    fun clearAllData(activity: GeneralSettingActivity) {
        WindowUtils.setWindowFlag(activity, -1)
        val names = File(activity.cacheDir.parent, x_2.q("", "")).list()
        // File.list() returns null when the directory is missing or unreadable; in that case no
        // preferences are cleared.
        if (names != null) {
            for (name in names) {
                activity.getSharedPreferences(StringReplacer.replace(name, x_2.q("", ""), ""), Context.MODE_PRIVATE)
                    .edit().clear().apply()
            }
        }
        // cacheDir's parent is the app's data directory, so this recursive delete also removes the
        // preference files and the cache.
        val parent = activity.cacheDir.parent
        if (parent != null) {
            FileUtils.deleteRecursively(File(parent))
        }
        StorageCleaner.withContext(activity)
        // Runs on the main thread after a fixed 1000 ms delay, which comes after the deletions and
        // the StorageCleaner call above.
        Handler(Looper.getMainLooper()).postDelayed(ClearDataRunnable(2, this, activity), 1000L)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_general_setting
    }

    /**
     * Assigned in initState; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Registers the activity result launcher.
     */
    override fun initState() {
        permissionLauncher = AppUtils.registerResultLauncher(this, GeneralPermissionCallback(this))
    }

    /**
     * Updates the UI when the activity is resumed.
     *
     * This method is called when the activity is resumed. It is responsible for
     * updating the UI to reflect the current state of the activity.
     */
    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up a changed split time or a permission granted or
        // revoked while the screen was hidden.
        updateDateText()
        refreshMicrophoneSwitch()
    }

    /**
     * The non-null casts throw if the layout lacks any of these ids, because findCachedView
     * returns null for them.
     */
    override fun onLayoutFinished() {
        val iv_close = findCachedView(R.id.iv_close) as AppCompatImageView
        val cl_date_container = findCachedView(R.id.cl_date_container) as ConstraintLayout
        val clear_cache_container = findCachedView(R.id.cl_clear_cache_container) as LinearLayout
        val allData = findCachedView(R.id.cl_delete_data_container) as LinearLayout
        val microphone = findCachedView(R.id.cl_microphone_container) as ConstraintLayout
        /*当 iv_close 被点击时：*/
        iv_close.setOnClickListener(ClickHandler(this, 5))
        /* 当 cl_date_container 被点击时： */
        cl_date_container.setOnClickListener(ViewClickHandler(this, 5))
        // Called only here, so the displayed size changes after clearing only if updateCacheSize
        // is called again.
        updateCacheSize()
        /* 当 cl_clear_cache_container（清除缓存） 被点击时： */
        clear_cache_container.setOnClickListener(ActionClickHandler(this, 4))

        /* 当 allData_container（清除所有数据） 被点击时： */
        allData.setOnClickListener(ActionClickDispatcher(this, 2))

        /* 当 microphone_container（麦克风权限） 被点击时： */
        ViewClickUtils.setClickListener(microphone, MicrophoneClickListener(this))
    }

    override fun initViewModels() {
        StatusBarUtils.configureStatusBar(false, this)
    }

    /**
     * Returns the cached view if present; otherwise it calls findViewById and caches the result
     * only when it is non-null.
     */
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
        // The switch reflects the real permission state on each call, not any state the user
        // toggled.
        val granted =
            ColorCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
        (findCachedView(R.id.switch_microphone) as SwitchCompat).isChecked = granted
    }

    /**
     * Exceptions from dismiss, for example when the window is already gone, are caught and
     * printed, so callers never see them.
     */
    fun dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog?.isShowing == true) {
                    progressDialog?.dismiss()
                    progressDialog = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateCacheSize() {
        val dir = File(x_2.q("", "") + packageName + x_2.q("", ""))

        // Divides the byte count by 1024 once per unit: 1,572,864 bytes gives kb 1536 and mb 1.5,
        // so the gb < 1 branch prints "1.50" plus its unit.
        val size = CommonUtils.directorySize(dir).toDouble()
        val dataSize = 1024.0
        val kb = size / dataSize
        val mb = kb / dataSize
        val gb = mb / dataSize
        val tb = gb / dataSize

        // Uses the largest unit in which the size is at least 1
        val text = when {
            // Below 1 KB the raw double is shown, so 512 bytes becomes "512.0".
            kb < 1 -> size.toString()
            // Goes through toString() so that BigDecimal rounds the printed decimal HALF_UP to 2
            // places.
            mb < 1 -> BigDecimal(kb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + x_2.q("", "")
            gb < 1 -> BigDecimal(mb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + x_2.q("", "")
            tb < 1 -> BigDecimal(gb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + x_2.q("", "")
            else -> BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + x_2.q("", "")
        }
        (findCachedView(R.id.tv_clear_cache_content) as TextView).text = text
        // The length guard only passes very short texts: "512.0" has 5 characters and fails it,
        // while "0.0" from an empty directory passes it.
        if (StringMatcher.contains(text, x_2.q("", "")) && text.length < 5) {
            (findCachedView(R.id.tv_cache_desc) as TextView).visibility = View.GONE
            (findCachedView(R.id.iv_clear_cache) as ImageView).visibility = View.GONE
            (findCachedView(R.id.cl_clear_cache_container) as LinearLayout).isClickable = false
            (findCachedView(R.id.tv_clear_cache_content) as TextView).text = x_2.q("", "")
        }
    }
}
