/*
 * Manages a permission guide: it fetches a guide configuration from a permission host, turns it
 * into per-manufacturer guide entries, and opens the matching settings screens or a web guide. The
 * singleton is obtained through getInstance. fetchGuideData downloads and decodes the response,
 * stores it and the check time in GuidePrefs, then calls initVendorGuide. initVendorGuide fills
 * guideInfo, extraGuideInfo and guideUrl, which startGuide, isBatteryIgnored and showGuideDialog
 * read afterwards. Results are reported through LiveData fields, set with postValue so they can be
 * updated from a background thread.
 */
package app.cytetro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import utils.CommonUtils
import app.cytetro.support.DialogDismissListener
import app.cytetro.support.IntentSupportChecker
import app.cytetro.support.LocaleHelper
import app.cytetro.support.PermissionDialogHelper
import app.cytetro.support.PermissionHostProvider
import app.cytetro.support.SystemInfo
import com.google.pguide.PermissionGuideActivity
import com.google.pguide.utils.DataUtils
import model.GuideInfo
import model.ServerConfig
import model.ServerResponse
import prefs.GuidePrefs
import vendor.DefaultGuide
import vendor.HuaweiGuide
import vendor.InfinixGuide
import vendor.LenovoGuide
import vendor.MeizuGuide
import vendor.MotorolaGuide
import vendor.NokiaGuide
import vendor.OppoGuide
import vendor.SamsungGuide
import vendor.SonyGuide
import vendor.VendorGuide
import vendor.VivoGuide
import vendor.XiaomiGuide
import vendor.ZteGuide
import guidedialog.GuideDialog
import common.AppContextHolder
import core.GuideSupportChecker
import language.LanguageOption
import locale.LocaleCodeFormatter
import locale.LocaleHolder
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import melvilor.sleeptracker.sleep.sleepmusic.R

class PermissionGuideManager {

    companion object {
        /**
         * Created lazily by getInstance and shared by every caller in the process.
         */
        private var instance: PermissionGuideManager? = null
        /**
         * An empty array used only as the monitor for creating the singleton.
         */
        val LOCK = ByteArray(0)
        /**
         * Shared by all instances: true after a fetch whose parsed response has code 200, false
         * otherwise.
         */
        val guideCheckResult = MutableLiveData<Boolean>()

        /**
         * Double-checked locking. The outer null test skips the lock once the instance exists, and
         * the inner test stops two threads that both passed the outer test from each creating an
         * instance.
         */
        @JvmStatic
        fun getInstance(): PermissionGuideManager {
            if (instance == null) {
                synchronized(LOCK) {
                    if (instance == null) {
                        instance = PermissionGuideManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Primary guide entry built by initVendorGuide; it stays null until a successful fetch.
     */
    @JvmField var guideInfo: GuideInfo? = null
    /**
     * Cache for getLastCheckTime. fetchGuideData writes the preference but not this field, so once
     * loaded it keeps the first value read.
     */
    @JvmField var lastCheckTime: Long? = null
    /**
     * Secondary guide entry. showGuideDialog binds it to the auto-start row.
     */
    @JvmField var extraGuideInfo: GuideInfo? = null
    var guideUrl: String? = null
    /**
     * A single background thread, so tasks submitted to it run one after another.
     */
    val executor = Executors.newSingleThreadExecutor()
    val guideStarted = MutableLiveData<Boolean>()
    val statusCode = MutableLiveData<Int>()
    val guideReady = MutableLiveData<Boolean>()

    init {
        // Uses value rather than postValue, so it takes effect at once; this relies on the
        // constructor running on the main thread.
        guideReady.value = false
    }

    /**
     * Blocking network call, so it should run off the main thread. A null context leaves raw null,
     * which is then parsed as an empty string. Without a host, or on any failure, an empty or null
     * body is parsed, and that ends in guideCheckResult being false unless the parser reports 200.
     */
    fun fetchGuideData(context: Context?) {
        // Stays null without a context; empty when nothing could be fetched
        var raw: String? = null
        val req = ServerConfig()
        var connection: HttpURLConnection? = null
        var reader: InputStreamReader? = null
        var host = ""
        if (context != null) {
            raw = ""
            val selectedHost = PermissionHostProvider.getInstance().getPermissionHost(context)
            if (!TextUtils.isEmpty(selectedHost)) {
                host = selectedHost
            }
        }
        if (!TextUtils.isEmpty(host)) {
            try {
                // The request URL is the host string followed by the string form of ServerConfig,
                // with a 10-second connect timeout and a 10-second read timeout.
                connection = (URL(host + req).openConnection() as HttpURLConnection).apply {
                    requestMethod = "GET"
                    connectTimeout = 10000
                    readTimeout = 10000
                }
                // Any status other than 200 leaves raw as the empty string.
                if (connection.responseCode == 200) {
                    reader = InputStreamReader(connection.inputStream)
                    val buffer = CharArray(2048)
                    val builder = StringBuffer()
                    var len: Int
                    // Reads in 2048-character chunks until read returns -1, appending only the len
                    // characters actually filled each time.
                    while ((reader.read(buffer).also { len = it }) != -1) {
                        builder.append(buffer, 0, len)
                    }
                    val encrypted = builder.toString()
                    // The body is decoded by DataUtils.getString; if decoding throws, raw becomes
                    // null and the response is parsed as an empty string.
                    raw = try {
                        DataUtils.getString(encrypted)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                // Both resources are released in one try, so an IOException from close also skips
                // disconnect.
                try {
                    reader?.close()
                    connection?.disconnect()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        val resp = CommonUtils.parseResponse(context!!, raw ?: "")
        if (resp.code == 200) {
            val ts = System.currentTimeMillis()
            // The check time is stored under a key that ends in the current locale code, so each
            // locale has its own timestamp. commit writes it synchronously.
            synchronized(GuidePrefs::class.java) {
                GuidePrefs.get().edit().putLong("last_check_time_" + LocaleHelper.getLocaleCode(), ts).commit()
            }
            // The decoded body is saved only when its parsed code is 200, before the vendor guides
            // are built from it.
            GuidePrefs.saveResponse(raw)
            guideCheckResult.postValue(true)
            initVendorGuide(resp)
        } else {
            guideCheckResult.postValue(false)
        }
    }

    fun getLastCheckTime(): Long {
        if (lastCheckTime == null) {
            synchronized(GuidePrefs::class.java) {
                // Returns 0 when no check was ever stored for the current locale code.
                lastCheckTime = GuidePrefs.get().getLong("last_check_time_" + LocaleHelper.getLocaleCode(), 0L)
            }
        }
        return lastCheckTime!!
    }

    fun startGuide(context: Context, guideInfo: GuideInfo?) {
        if (guideInfo == null) return
        // Formatted messages; the results are not used
        String.format("permissionType:%s, intentType:%d", guideInfo.permissionType, guideInfo.intentType)
        val url = if (TextUtils.isEmpty(guideInfo.url)) "" else guideInfo.url
        String.format("guideUrl:%s", url)
        // The in-app web guide is used only when the entry has a URL and GuideSupportChecker
        // accepts the context. Otherwise the entry's own intent is launched.
        if (!TextUtils.isEmpty(guideInfo.url) && GuideSupportChecker.isSupported(context)) {
            if (context is Activity) {
                val intent = Intent(context, PermissionGuideActivity::class.java)
                intent.putExtra("url", guideInfo.url)
                intent.putExtra("permissionIntent", guideInfo)
                intent.putExtra("isCommonWeb", false)
                context.startActivity(intent)
            } else {
                // A context that is not an Activity has no task to start into, so
                // FLAG_ACTIVITY_NEW_TASK is added.
                val intent = Intent(context, PermissionGuideActivity::class.java)
                intent.putExtra("url", guideInfo.url)
                intent.putExtra("permissionIntent", guideInfo)
                intent.putExtra("isCommonWeb", false)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            guideStarted.postValue(true)
        } else {
            // false is posted before the launch is tried, so observers see it even if the launch
            // then fails.
            guideStarted.postValue(false)
            try {
                if (context is Activity) {
                    // A negative request code means no result is delivered to onActivityResult.
                    context.startActivityForResult(guideInfo.intent, -1)
                } else {
                    context.startActivity(guideInfo.intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Vendor-specific settings screens as a fallback
                if (guideInfo.permissionType == 2) {
                    try {
                        if (TextUtils.equals("huawei", SystemInfo.getManufacturerBrand())) {
                            val intent = Intent()
                            intent.setClassName(
                                "com.android.settings",
                                "com.android.settings.Settings\$AppAndNotificationDashboardActivity"
                            )
                            if (IntentSupportChecker.isResolvable(context, intent)) {
                                context.startActivity(intent)
                            }
                        } else if (TextUtils.equals("vivo", SystemInfo.getManufacturerBrand())) {
                            val intent = Intent()
                            intent.setClassName(
                                "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                            )
                            // The vivo permission screen is given this app's package name under
                            // the packagename extra.
                            intent.putExtra("packagename", context.getPackageName())
                            if (IntentSupportChecker.isResolvable(context, intent)) {
                                context.startActivity(intent)
                            }
                        }
                    } catch (t: Exception) {
                        t.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Returns true when no guide entry is configured. Otherwise it asks PowerManager whether this
     * package is exempt from battery optimizations, and a missing PowerManager counts as not
     * exempt.
     */
    fun isBatteryIgnored(): Boolean {
        if (hasGuideConfig()) {
            val powerManager = AppContextHolder.get().getSystemService(Context.POWER_SERVICE) as PowerManager?
            return powerManager != null && powerManager.isIgnoringBatteryOptimizations(AppContextHolder.get().getPackageName())
        }
        return true
    }

    /**
     * An entry counts as configured if it has either an intent or a non-empty URL.
     */
    fun hasGuideConfig(): Boolean {
        return (
            guideInfo != null &&
                ((guideInfo as GuideInfo).intent != null || !TextUtils.isEmpty((guideInfo as GuideInfo).url))
            )
    }

    fun initVendorGuide(serverResponse: ServerResponse) {
        // The manufacturer brand picks a guide class by exact lowercase match; any other brand
        // gets null here.
        val vendorGuide: VendorGuide? = when (SystemInfo.getManufacturerBrand()) {
            "huawei" -> HuaweiGuide(serverResponse)
            "xiaomi" -> XiaomiGuide(serverResponse)
            "vivo" -> VivoGuide(serverResponse)
            "oppo" -> OppoGuide(serverResponse)
            "meizu" -> MeizuGuide(serverResponse)
            "samsung" -> SamsungGuide(serverResponse)
            "lenovo" -> LenovoGuide(serverResponse)
            "sony" -> SonyGuide(serverResponse)
            "zte" -> ZteGuide(serverResponse)
            "nokia" -> NokiaGuide(serverResponse)
            "infinix" -> InfinixGuide(serverResponse)
            "motorola" -> MotorolaGuide(serverResponse)
            else -> null
        }
        // Unknown brands, and vendor guides whose isAvailable reports false for this device, fall
        // back to DefaultGuide.
        val effectiveGuide = if (vendorGuide == null || !vendorGuide.isAvailable(AppContextHolder.get())) {
            DefaultGuide(serverResponse)
        } else {
            vendorGuide
        }
        guideInfo = effectiveGuide.createPrimaryInfo(AppContextHolder.get())
        extraGuideInfo = effectiveGuide.createExtraInfo(AppContextHolder.get())
        guideUrl = serverResponse.url
        // Posted last, after the fields above are assigned.
        guideReady.postValue(true)
    }

    /**
     * If neither the primary entry nor the extra entry's intent is usable, a common web guide is
     * opened and the dialog is not shown. Otherwise both rows are bound and the dialog is
     * displayed.
     */
    fun showGuideDialog(context: Context, dialog: GuideDialog, show: Boolean) {
        val primaryGuideAvailable = hasGuideConfig()
        val hasExtraIntent = extraGuideInfo != null && extraGuideInfo!!.intent != null

        // Without any usable intent the common web guide is opened instead
        if (!primaryGuideAvailable && !hasExtraIntent) {
            // When the server gave no guideUrl, a local URL is built from the permission host and
            // package name only; the locale lookups above it do not feed the format. locale!!
            // throws if LocaleHolder has no locale.
            val url = if (TextUtils.isEmpty(guideUrl)) {
                val locale = LocaleHolder.locale
                val localeCode = LocaleCodeFormatter.format(locale)
                val languageOption: LanguageOption? = LocaleHolder.languages.firstOrNull { it.code == localeCode }
                val isPortuguese = TextUtils.equals("pt", locale!!.language)
                val pkg = AppContextHolder.get().packageName
                val host = PermissionHostProvider.getInstance().getPermissionHost(context)
                String.format(
                    "%sstatic/%s/templates/protectapp/en/common/guide.html?local=true",
                    host,
                    pkg
                )
            } else {
                guideUrl as String?
            }
            val intent = Intent(context, PermissionGuideActivity::class.java)
            intent.putExtra("url", url)
            // guideInfo may be null here; it is passed along as the permissionIntent extra anyway.
            intent.putExtra("permissionIntent", guideInfo)
            intent.putExtra("isCommonWeb", true)
            context.startActivity(intent)
            return
        }

        // Reads the field into a local once, so both the helper and the protect row get the same
        // entry.
        val guideInfo = guideInfo
        val helper = PermissionDialogHelper(context, dialog, extraGuideInfo, guideInfo, show)
        val autoStartRow = dialog.autoStartRow
        val autoStartImageView = dialog.autoStartIcon
        val autoStartArrowImageView = dialog.autoStartArrow
        // Each row gets its icon, its guide entry and an event name; the helper decides how the
        // row reacts to clicks.
        helper.bindRow(
            context, dialog,
            dialog.protectRow,
            dialog.protectIcon,
            dialog.protectArrow,
            R.drawable.pg_ic_permission_protect_on,
            guideInfo,
            "PM_GUIDE_PROTECT_CLICK"
        )
        helper.bindRow(
            context, dialog,
            autoStartRow,
            autoStartImageView,
            autoStartArrowImageView,
            R.drawable.pg_ic_permission_auto_on,
            extraGuideInfo,
            "PM_GUIDE_AUTO_START_CLICK"
        )
        // The same helper instance handles dismissal, so it sees the state set up by the row
        // bindings.
        dialog.setOnDismissListener(DialogDismissListener(helper))

        try {
            // Showing is skipped if the dialog is already visible. Exceptions from show, for
            // example when the window is no longer valid, are only printed.
            if (!dialog.isShowing()) {
                dialog.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
