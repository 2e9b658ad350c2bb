/*
 * Gathers unrelated helpers. The CommonUtils instance answers six small interface callbacks, and
 * the companion holds static functions for per-user cache files, permission-guide JSON parsing,
 * text spans, font variation, coroutine suspension, credential conversion and a focus-state
 * machine. Per-user paths all hang off getCurrentUserId, which reads FirebaseAuth through
 * getFirebaseAuthOrNull and falls back to AccountPrefs. parseResponse feeds parseConfigUrls, which
 * pairs parseUrlMap results with buildIntentMap. The focus functions call each other recursively
 * over k_2 nodes, reading the state in q and the focused child in r, so tryClearFocusedChild must
 * only run when r is set.
 */
package utils

import app.draw.d0_2
import app.draw.h0_2
import app.draw.r0_2
import app.draw.u

import account.AccountPrefs
import account.AuthInitException

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PointF
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.WithHint
import androidx.compose.ui.platform.f1_2
import androidx.compose.ui.platform.m1_2
import androidx.compose.ui.platform.x_2
import androidx.core.lg.sync.SyncStatus
import androidx.fragment.app.Fragment
import androidx.fragment.app.w0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import com.google.android.gms.internal.firebase_auth_api.zzaec
import com.google.android.gms.internal.measurement.zzoj
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

import entity.UserSampleData as DebugEntry
import entity.UserSleepData as DebugItem
import debugui.DebugItemGroup

import dev.bravavia.decode.Decoder

import app.dispatch.a2_2
import app.dispatch.h1_2
import app.dispatch.i2_2
import app.dispatch.k1_2

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sqrt
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import model.ListItem

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import model.ServerResponse as PermissionGuideConfig

import security.MD5Utils

import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.debug.DebugActivity

import ud.b0_2

import va.u2_2

import y0.k_2

/**
 * Each override returns a fixed answer, and the class declares no fields. a finds no file, d
 * stores nothing, b resolves a binder, c reads a point, and zza forwards to zzoj.zzw().
 */
class CommonUtils() : fn.q_2.a_2, ic.n2_2, n6.a_2, ud.g_2, s5.a0_2, y6.n_2 {

    /**
     * The variant argument is ignored, so every instance is built the same way.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    /**
     * Together with d, which writes nothing, this makes every lookup for any key miss.
     */
    override fun a(key: Key): File? {
        return null
    }

    /**
     * A null binder yields null. Otherwise, an object registered in this process under the asset
     * module descriptor is returned directly when it is a b0_2, and any other binder is wrapped in
     * ud.z_2.
     */
    override fun b(binder: IBinder?): Any? {
        val service: b0_2?
        if (binder == null) {
            service = null
        } else {
            val localInterface = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService")
            service = if (localInterface is b0_2) localInterface else ud.z_2(binder)
        }
        return service
    }

    /**
     * The token code from reader.s() picks how the point is read. Codes 1 and 3 go through
     * s5.l_2.b, code 7 reads two numbers here, and any other code throws IllegalArgumentException
     * naming the token through w0_2.h. Both coordinates are multiplied by scale.
     */
    @Throws(t5.b_2::class)
    override fun c(reader: t5.c_2, scale: Float): Any {
        val token = reader.s()
        val point: PointF
        if (token == 1) {
            point = s5.l_2.b(reader, scale)
        } else if (token == 3) {
            point = s5.l_2.b(reader, scale)
        } else {
            if (token != 7) {
                throw IllegalArgumentException("Cannot convert json to point. Next token is " + w0_2.h(token))
            }
            // The first m() value becomes x and the second becomes y. With scale 2 and values 3
            // and 4, the point is (6, 8).
            point = PointF(reader.m().toFloat() * scale, reader.m().toFloat() * scale)
            // Any values after the first two are consumed by z() while i() is true and never
            // affect the point.
            while (reader.i()) {
                reader.z()
            }
        }
        return point
    }

    override fun d(key: Key, writer: DiskCache.Writer) {}

    override fun zza(): Any {
        return zzoj.zzw()
    }

    companion object {

        @JvmField
        val CHART_DEFAULTS = s8.j_2()

        @JvmField
        val PROGRESS_ATTRS = intArrayOf(R.attr.bidirectionalAnimate, R.attr.progressColor)

        @JvmField
        val emptyToken = kotlinx.coroutines.internal.s_2("EMPTY")

        @JvmField
        val offerSuccessToken = kotlinx.coroutines.internal.s_2("OFFER_SUCCESS")

        @JvmField
        val offerFailedToken = kotlinx.coroutines.internal.s_2("OFFER_FAILED")

        @JvmField
        val pollFailedToken = kotlinx.coroutines.internal.s_2("POLL_FAILED")

        @JvmField
        val enqueueFailedToken = kotlinx.coroutines.internal.s_2("ENQUEUE_FAILED")

        @JvmField
        val onCloseHandlerInvokedToken = kotlinx.coroutines.internal.s_2("ON_CLOSE_HANDLER_INVOKED")

        /**
         * INSTANCE, SHARED_INSTANCE and DEFAULT_INSTANCE are three distinct objects. The class has
         * no fields, so they differ only in identity.
         */
        @JvmField
        val INSTANCE = CommonUtils()

        @JvmField
        val SHARED_INSTANCE = CommonUtils()

        @JvmField
        val DEFAULT_INSTANCE = CommonUtils()

        /**
         * Requires exactly one child under android.R.id.content. Zero children or more than one
         * both throw IllegalStateException, with messages that tell the caller which case was hit.
         */
        @JvmStatic
        fun findContentChildView(activity: Activity): View {
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
                ?: throw IllegalStateException("Activity has no content view")
            return when (content.childCount) {
                0 -> throw IllegalStateException("Content view has no children. Provide root view explicitly")
                1 -> content.getChildAt(0)
                else -> throw IllegalStateException("More than one child view found in Activity content view")
            }
        }

        /**
         * Creating the formatter on each call keeps this usable from any thread, since
         * SimpleDateFormat instances are not thread-safe. The pattern uses the default locale and
         * time zone, so the same timestamp can print a different day on devices in different
         * zones.
         */
        @JvmStatic
        fun formatDate(timestamp: Long): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val resultDate = Date(timestamp)
            return sdf.format(resultDate)
        }

        /**
         * The float is widened to a double first, so its exact binary value is rounded. 2.345f is
         * stored as about 2.3450000286 and prints 2.35, while 1.005f is about 1.0049999952 and
         * prints 1.00. With scale 2, toString never uses exponent form, so 1e10f prints
         * 10000000000.00.
         */
        @JvmStatic
        fun formatTwoDecimals(value: Float): String {
            // NaN and infinities make the BigDecimal constructor throw NumberFormatException,
            // which lands in the catch and returns the x_2.q result.
            return try {
                java.math.BigDecimal(value.toDouble())
                    .setScale(2, java.math.RoundingMode.HALF_UP)
                    .toString()
            } catch (e: Exception) {
                x_2.q("", "")
            }
        }

        /**
         * Chooses the y value a line fill reaches. When data.g() is positive and data.t()
         * negative, the result stays 0. Otherwise a non-negative t() selects the lower bound and a
         * negative t() the upper bound. Each bound is 0 when lineData.a is above zero (upper) or
         * lineData.b is below zero (lower), and the chart's y max or min otherwise. Example:
         * lineData.a = 5, lineData.b = 1, t() = 2 and yMin = 0.5 give 0.5.
         */
        @JvmStatic
        fun getFillLevel(data: h8.e_2, chart: g8.d_2): Float {
            val yMax = chart.getYChartMax()
            val yMin = chart.getYChartMin()
            val lineData = chart.getLineData()

            var fillMin = 0.0f
            // A data set that crosses zero is filled to zero
            if (!(data.g() > 0.0f && data.t() < 0.0f)) {
                val upperLimit = if (lineData.a > 0.0f) 0.0f else yMax
                val lowerLimit = if (lineData.b < 0.0f) 0.0f else yMin
                fillMin = if (data.t() >= 0.0f) lowerLimit else upperLimit
            }
            return fillMin
        }

        /**
         * Turns each entry of jsonObject into an Intent keyed by the entry's name parsed as an
         * Int, and a null object gives an empty map. Keys that are not integers are dropped, as is
         * the key -1 itself and any entry whose intent ends up null. packageToAppMsgMap supplies
         * string extras for the tags it contains.
         */
        @JvmStatic
        fun buildIntentMap(
            mContext: Context,
            jsonObject: JSONObject?,
            packageToAppMsgMap: HashMap<String, String>
        ): HashMap<Int, Intent> {
            val packageToIntentMap = HashMap<Int, Intent>()
            if (jsonObject == null) {
                return packageToIntentMap
            }
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                var intent: Intent? = null
                try {
                    val info = jsonObject.getJSONObject(key)
                    if (info.has("action")) {
                        val action = info.optString("action")
                        // An action alone gives an implicit intent. The application-details action
                        // also gets data built by Uri.fromParts as package plus this app's package
                        // name, which is the form that settings screen reads.
                        intent = Intent(action)
                        if ("android.settings.APPLICATION_DETAILS_SETTINGS" == action) {
                            intent.setData(Uri.fromParts("package", mContext.packageName, null))
                        }
                    } else {
                        intent = Intent()
                    }
                    // Both pack and class must be present, and either one alone is ignored.
                    if (info.has("pack") && info.has("class")) {
                        intent.setClassName(info.getString("pack"), info.getString("class"))
                    }
                    if (info.has("category")) {
                        intent.addCategory(info.getString("category"))
                    }
                    // launch replaces everything built so far, discarding action, data, component
                    // and category. getLaunchIntentForPackage returns null when the package has no
                    // launcher entry or is not visible, and the null check below then drops the
                    // entry.
                    if (info.has("launch")) {
                        intent = mContext.getPackageManager()
                            .getLaunchIntentForPackage(info.getString("launch"))
                    }
                    if (info.has("tag")) {
                        val array = info.getJSONArray("tag")
                        val tagList = ArrayList<String>()
                        // Every tag found in packageToAppMsgMap becomes an extra named after the
                        // tag, and non-empty tags also go into the tag list extra. With tags a and
                        // b and a map holding only b, the intent gets extra b plus the list [a,
                        // b].
                        for (i in 0..<array.length()) {
                            val tag = array.get(i) as String
                            if (!TextUtils.isEmpty(tag)) {
                                tagList.add(tag)
                            }
                            if (packageToAppMsgMap.containsKey(tag)) {
                                // intent is null here when launch found no launch intent, and the
                                // extras are then skipped.
                                intent?.putExtra(tag, packageToAppMsgMap.get(tag))
                            }
                        }
                        intent?.putStringArrayListExtra("tag", tagList)
                    }
                } catch (e1: JSONException) {
                    e1.printStackTrace()
                }
                // The key is parsed even when building the intent failed. An intent partly built
                // before a JSONException is still stored when the key is numeric, and -1 marks a
                // non-numeric key so the put below is skipped.
                var num: Int
                try {
                    num = key.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    num = -1
                }
                if (num != -1 && intent != null) {
                    packageToIntentMap.put(num, intent)
                }
            }
            return packageToIntentMap
        }

        /**
         * 获取指定locale的字符串
         */
        @JvmStatic
        fun getLocalizedString(targetLocale: Locale, resId: Int, context: Context): String {
            // Copying the configuration leaves the caller's context untouched, and only the copy
            // gets targetLocale. A separate context built from it resolves the resource in that
            // locale, and toString() drops any styling.
            val targetConfig = Configuration(context.resources.configuration)
            targetConfig.setLocale(targetLocale)
            val targetContext = context.createConfigurationContext(targetConfig)
            return targetContext.getText(resId).toString()
        }

        /**
         * Returns a continuation for suspending over delegate. A delegate that is not an e_2
         * always gets a new j_2 built with 1. For an e_2, g() may hand back an existing j_2, and a
         * new j_2 built with 2 is used when it hands back none or s() rejects it.
         */
        @JvmStatic
        fun getReusableContinuation(delegate: Continuation<Any?>): el.j_2<*> {
            if (delegate !is kotlinx.coroutines.internal.e_2) return el.j_2<Any?>(1, delegate)

            // Reuse the claimed continuation when its state can be reset
            val claimed = delegate.g()
            return (if (claimed != null && claimed.s()) claimed else null)
                ?: el.j_2<Any?>(2, delegate)
        }

        /**
         * Builds a PermissionGuideConfig from a JSON response, and code defaults to -1 when
         * absent. Parsing problems are printed and swallowed. A malformed response therefore
         * yields a config holding only the fields set before the failure, and no exception reaches
         * the caller.
         */
        @JvmStatic
        fun parseResponse(mContext: Context, response: String): PermissionGuideConfig {
            val updateInfo = PermissionGuideConfig()
            try {
                val json = JSONObject(response)
                updateInfo.code = json.optInt("code", -1)
                json.optString("message", "")
                parseConfigUrls(
                    mContext,
                    updateInfo,
                    json.optJSONObject("data")
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return updateInfo
        }

        /**
         * Resolves cacheDir/user_data/<user id>/<cat>, creating missing levels: mkdirs for the
         * per-user folder and mkdir for the category. The user id comes from getCurrentUserId, so
         * a change of signed-in user switches to another folder.
         */
        @JvmStatic
        fun getUserDataDir(context: Context, cat: String): File {
            val cacheDir = File(context.getCacheDir().absolutePath + "/user_data/" + getCurrentUserId())
            if (!cacheDir.exists()) {
                cacheDir.mkdirs() // make sure the parent directories exist
            }
            val dir = File(cacheDir, cat)
            if (!dir.exists()) {
                dir.mkdir()
            }
            return dir
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createUserDataFile(context: Context, cat: String): File {
            val cacheDir = File(context.getCacheDir().absolutePath + "/user_data/" + getCurrentUserId())
            if (!cacheDir.exists()) {
                cacheDir.mkdirs() // make sure the parent directories exist
            }
            val dataFile = File(cacheDir, cat)
            if (!dataFile.exists()) {
                dataFile.createNewFile()
            }
            return dataFile
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getMergedDataFile(context: Context, fileName: String): File {
            val localMergedZipPath: File = getUserDataDir(context, "merged_data_files").absoluteFile
            val f = File(localMergedZipPath, fileName)
            if (!f.exists()) f.createNewFile()
            return f
        }

        /**
         * @sample
         *   `{"status": 1, "time": 1234567890}`
         */
        @JvmStatic
        fun readSyncStatus(): SyncStatus {
            // Sync state is stored per user under sync_status_ followed by the user id. A missing
            // or empty value and unparsable JSON both give a default SyncStatus. A status or time
            // absent from valid JSON reads as 0 through optInt and optLong.
            val raw = AccountPrefs.getPreferences().getString(
                "sync_status_" + getCurrentUserId(),
                ""
            )
            if (raw == null || raw.isEmpty()) {
                return SyncStatus()
            }
            try {
                val json = JSONObject(raw)
                val status = json.optInt("status")
                val time = json.optLong("time")
                return SyncStatus(status, time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return SyncStatus()
        }

        @JvmStatic
        fun getRemoteDataDir(context: Context): File {
            return getUserDataDir(
                context,
                "remote_data_files"
            )
        }

        @JvmStatic
        fun getUserDataZipPath(): String {
            // Builds a relative path without touching the file system. Unlike getUserDataDir, it
            // has no cache-directory prefix.
            return "user_data/" + getCurrentUserId() + "/user_data.zip"
        }

        /**
         * Same create-if-missing behaviour as getMergedDataFile, but in the remote_data_files
         * folder.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getRemoteDataFile(context: Context, fileName: String): File {
            val localRemoteZipPath: File =
                getRemoteDataDir(context).absoluteFile
            val dataFile = File(localRemoteZipPath, fileName)
            if (!dataFile.exists()) dataFile.createNewFile()
            return dataFile
        }

        /**
         * Callers that are signed out get an empty string rather than null. Null comes back only
         * when isSignedIn holds and the chain through f and C() yields null.
         */
        @JvmStatic
        fun getCurrentUserIdOrNull(): String? =
            if (isSignedIn()) getFirebaseAuthOrNull()?.f?.C() else ""

        /**
         * Lookup order is auth.f.H(), then the stored firebase_user_id preference, then an empty
         * string. The result is never null, even when FirebaseAuth fails to start.
         */
        @JvmStatic
        fun getCurrentUserId(): String {
            val auth = getFirebaseAuthOrNull()
            return auth?.f?.H() ?: AccountPrefs.getPreferences().getString("firebase_user_id", "") ?: ""
        }

        /**
         * Brings a node into its focused form. An ActiveParent drops to plain Active, so callers
         * clear its focused child first, as updateFocusState does through tryClearFocusedChild. A
         * Captured node stays Captured. Either deactivated state throws, because focus must not
         * land on a deactivated node.
         */
        @JvmStatic
        fun grantFocus(node: k_2) {
            val newState: y0.a0_2 = when (node.q) {
                y0.a0_2.Active, y0.a0_2.ActiveParent -> y0.a0_2.Active
                y0.a0_2.Captured -> y0.a0_2.Captured
                y0.a0_2.Deactivated, y0.a0_2.DeactivatedParent -> throw IllegalStateException("Granting focus to a deactivated node.")
                y0.a0_2.Inactive -> y0.a0_2.Active
            }
            node.b(newState)
        }

        /**
         * An i outside the array throws ArrayIndexOutOfBoundsException rather than returning
         * false.
         */
        @JvmStatic
        fun hasNonNullAt(array: Array<m1.q_2?>, i: Int): Boolean = array[i] != null

        /**
         * A context without an element under h1_2.b_2.n counts as active, so a scope with no such
         * element is never reported as finished.
         */
        @JvmStatic
        fun isJobActive(scope: CoroutineScope): Boolean =
            scope.coroutineContext.get(h1_2.b_2.n)?.b() ?: true

        /**
         * 检查设备是否可交互（屏幕是否开启且未锁定）
         */
        @JvmStatic
        fun isDeviceInteractiveUnlocked(context: Context): Boolean {
            // Three checks must all pass: an interactive PowerManager, a KeyguardManager whose
            // isDeviceLocked is false, and one whose isKeyguardLocked is false. A missing service
            // at any step returns false. isDeviceLocked reflects a secure lock, while
            // isKeyguardLocked is also true for a lock screen without credentials.
            val powerManager = context.getSystemService(x_2.q("", "")) as PowerManager?
            val isPowerOn = powerManager?.isInteractive == true
            if (!isPowerOn) {
                return false
            }

            // 检查键盘是否锁定
            val keyguardManager =
                context.getSystemService(x_2.q("", "")) as KeyguardManager?
            val isDeviceUnlocked = keyguardManager != null && !keyguardManager.isDeviceLocked
            if (!isDeviceUnlocked) {
                return false
            }

            val secondKeyguardManager =
                context.getSystemService(x_2.q("", "")) as KeyguardManager?
            return secondKeyguardManager != null && !secondKeyguardManager.isKeyguardLocked
        }

        /**
         * Any failure to obtain FirebaseAuth counts as signed out, because getFirebaseAuthOrNull
         * then returns null.
         */
        @JvmStatic
        fun isSignedIn(): Boolean = getFirebaseAuthOrNull()?.f != null

        @JvmStatic
        fun isRtlLayout(context: Context): Boolean {
            // Compares only the language of the configuration's primary locale, and the view
            // layout direction is not consulted. lowercase() uses the invariant locale, so the
            // device language cannot change the comparison.
            val configuration = context.resources.configuration
            val language = configuration.locale.language.lowercase()
            // 常见的RTL语言代码
            return language == "ar" ||    // Arabic
                    language == "iw" ||    // Hebrew (ISO-639-1)
                    language == "fa" ||    // Persian (Farsi)
                    language == "ur"       // Urdu
        }

        /**
         * Joins two Java definitions. isWhitespace accepts tab and newline but rejects no-break
         * spaces such as U+00A0, while isSpaceChar accepts those Unicode space separators, so both
         * kinds count here.
         */
        @JvmStatic
        fun isWhitespaceChar(ch: Char): Boolean =
            Character.isWhitespace(ch) || Character.isSpaceChar(ch)

        /**
         * Converts an expected element count into a hash table capacity that stays under a 0.75
         * load factor. Negative input is returned unchanged, and 0 to 2 get one added. Values
         * below 1073741824 become count / 0.75 + 1, so 12 gives 17, and anything at or above that
         * threshold gives Int.MAX_VALUE.
         */
        @JvmStatic
        fun growCapacity(capacity: Int): Int {
            return if (capacity < 0) capacity
            else if (capacity < 3) capacity + 1
            else if (capacity < 1073741824) ((capacity / 0.75f + 1f).toInt())
            else Int.MAX_VALUE
        }

        /**
         * Splits on slashes and rejoins only the non-empty segments, so "/a//b/" becomes "a/b" and
         * "///" becomes an empty string. A path with no leading, trailing or doubled slash is
         * returned as given. Null or empty input gives an empty string.
         */
        @JvmStatic
        fun normalizePath(path: String?): String {
            if (TextUtils.isEmpty(path)) {
                return ""
            }
            // 处理多余斜杠
            if (path!!.startsWith("/") || path.endsWith("/") || path.contains("//")) {
                val sb = StringBuilder()
                val lst: Array<String?> = path.split("/".toRegex()).toTypedArray()
                for (item in lst) {
                    if (TextUtils.isEmpty(item)) {
                        continue
                    }
                    // 添加斜杠
                    if (sb.isNotEmpty()) {
                        sb.append("/")
                        sb.append(item)
                    } else {
                        sb.append(item)
                    }
                }
                return sb.toString()
            }
            return path
        }

        /**
         * Fills a missing editor hint from the nearest ancestor implementing WithHint. Nothing
         * happens without an input connection or when a hint is already set. The walk ends at the
         * first parent that is not a View.
         */
        @JvmStatic
        fun setEditorHint(view: View, editorInfo: EditorInfo, connection: InputConnection?) {
            if (connection != null && editorInfo.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    if (parent is WithHint) {
                        editorInfo.hintText = parent.hint
                        return
                    }
                    parent = parent.parent
                }
            }
        }

        /**
         * Top padding is always zero. Only start, end and bottom reach b0.v_2, and the result is
         * chained onto modifier through m.
         */
        @JvmStatic
        fun paddingModifier(
            modifier: v0.h_2,
            start: Float = 0f,
            end: Float = 0f,
            bottom: Float = 0f
        ): v0.h_2 {
            val top = 0f
            return modifier.m(b0.v_2(start, top, end, bottom))
        }

        /**
         * Fills updateInfo from the data object, and a null object leaves it unchanged. Each of
         * the four categories pairs its static_url map, used for tag extras, with its intent
         * definitions. The auto and protect intent maps are stored on updateInfo, and protectUrl
         * is set only when common_url exists.
         */
        @JvmStatic
        fun parseConfigUrls(mContext: Context, updateInfo: PermissionGuideConfig, updateData: JSONObject?) {
            if (updateData == null) return

            // When static_url is absent, parseUrlMap returns empty maps and the intents get no tag
            // extras.
            val staticUrl = updateData.optJSONObject("static_url")

            val usageMap = parseUrlMap(staticUrl, "usage")
            val overlayMap = parseUrlMap(staticUrl, "overlay")
            val autoMap = parseUrlMap(staticUrl, "auto")
            val protectMap = parseUrlMap(staticUrl, "protect")

            buildIntentMap(mContext, updateData.optJSONObject("usage"), usageMap)
            buildIntentMap(mContext, updateData.optJSONObject("overlay"), overlayMap)
            updateInfo.autoIntents = buildIntentMap(mContext, updateData.optJSONObject("auto"), autoMap)
            updateInfo.protectIntents = buildIntentMap(mContext, updateData.optJSONObject("protect"), protectMap)

            // parse common url
            val commonUrl = updateData.optJSONObject("common_url")
            if (commonUrl != null) {
                updateInfo.protectUrl = commonUrl.optString("protect")
            }
        }

        /**
         * Copies every key of staticUrl[findingCat] into a string map, and optString turns
         * non-string values into their text. A null staticUrl or a missing category yields an
         * empty map. An error midway keeps the pairs copied so far.
         */
        @JvmStatic
        fun parseUrlMap(
            staticUrl: JSONObject?,
            findingCat: String
        ): HashMap<String, String> {
            val staticMap = HashMap<String, String>()
            if (staticUrl != null) {
                try {
                    if (staticUrl.has(findingCat)) {
                        val hosts = staticUrl.getJSONObject(findingCat)
                        val iter = hosts.keys()
                        while (iter.hasNext()) {
                            val key = iter.next()
                            val url = hosts.optString(key)
                            staticMap.put(key, url)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return staticMap
        }

        /**
         * 创建协程作用域
         *
         * @param context 协程上下文
         * @return 创建的协程作用域
         */
        @JvmStatic
        fun createScope(context: CoroutineContext): kotlinx.coroutines.internal.d_2 {
            // Adds k1_2(null) only when nothing is stored under h1_2.b_2.n, so a context that
            // already carries an element there keeps it. This is the same key that isJobActive and
            // cancelScope look up.
            val safeContext = if (context.get(h1_2.b_2.n) ==
                null
            ) context.plus(k1_2(null)) else context
            return kotlinx.coroutines.internal.d_2(safeContext)
        }

        /**
         * 加载json配置文件
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun loadJsonConfigs(act: DebugActivity): ArrayList<DebugItemGroup> {
            // Reads a JSON array of groups from an asset and stops at the first empty line, so
            // lines after a blank one are ignored. A read IOException is printed and leaves the
            // builder empty, and the JSONArray constructor then throws the declared JSONException.
            // Each group gives one object parsed as DebugItem and an array parsed as a list of
            // DebugEntry.
            val jsonPath = x_2.q("", "")

            val builder = StringBuilder()
            val assets = act.assets
            try {
                val stream = assets.open(jsonPath)
                val reader = InputStreamReader(stream, x_2.q("", ""))
                val bufferedReader = BufferedReader(reader)
                while (true) {
                    val line = bufferedReader.readLine()
                    if (TextUtils.isEmpty(line)) {
                        break
                    }
                    builder.append(line)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val json = builder.toString()
            val gson = Gson()
            val jsonArray = JSONArray(json)
            val dataList = ArrayList<DebugItemGroup>()
            for (i in 0..<jsonArray.length()) {
                val str = jsonArray.get(i).toString()
                val jsonObject = JSONObject(str)
                val itemJson = jsonObject.optString(x_2.q("", ""))
                val entryArray = jsonObject.optJSONArray(x_2.q("", ""))

                // The item field is read with optString, so an object value arrives as its JSON
                // text, which Gson then parses.
                val item = gson.fromJson(itemJson.toString(), DebugItem::class.java) as DebugItem
                val entryList = ArrayList<DebugEntry>()

                // A group without the entry array makes the !! throw NullPointerException, which
                // aborts the whole load.
                for (j in 0..<entryArray!!.length()) {
                    val entry = gson.fromJson(
                        entryArray.get(j).toString(),
                        DebugEntry::class.java
                    ) as DebugEntry
                    entryList.add(entry)
                }
                dataList.add(DebugItemGroup(item, entryList))
            }
            return dataList
        }

        /**
         * 将两个 Int 打包为 Long
         * 高 32 位存储第一个参数，低 32 位存储第二个参数
         */
        @JvmStatic
        fun packTwoInts(value1: Int, value2: Int): Long =
            (value1.toLong() shl 32) or (value2.toLong() and 0xFFFFFFFFL)

        /**
         * Grows a collection held in one Any? slot. Null becomes the element itself, a single
         * element becomes a new list of both, and an existing ArrayList is appended in place and
         * returned. Adding a, then b, then c yields a, then [a, b], then that same list [a, b, c].
         * Callers must store the returned value back into their slot.
         */
        @JvmStatic
        fun appendToList(current: Any?, element: kotlinx.coroutines.internal.h_2): Any? {
            return if (current == null) {
                element
            } else if (current is ArrayList<*>) {
                @Suppress("UNCHECKED_CAST")
                (current as ArrayList<Any?>).add(element)
                current
            } else {
                // A starting capacity of 4 leaves room for two more appends before the list
                // resizes.
                val list = ArrayList<Any?>(4)
                list.add(current)
                list.add(element)
                list
            }
        }

        /**
         * 将两个 Float 打包为 Long
         * 高 32 位存储第一个参数，低 32 位存储第二个参数
         */
        @JvmStatic
        fun packFloats(value1: Float, value2: Float): Long =
            (value1.toBits().toLong() shl 32) or (value2.toBits().toLong() and 0xFFFFFFFFL)

        /**
         * Requests focus for node according to its state. Without an owner reachable through
         * y.r.t, it only sets node.z and returns. An ActiveParent clears its focused child and
         * then becomes Active. An Inactive node asks its parent for focus, or as a root asks the
         * owner and is granted focus only if the owner accepts. Every other state only calls
         * node.s?.c().
         */
        @JvmStatic
        fun updateFocusState(node: k_2) {
            val owner = node.y?.r?.t

            if (owner == null) {
                node.z = true
                return
            }
            when (node.q) {
                y0.a0_2.ActiveParent -> {
                    if (tryClearFocusedChild(node)) {
                        grantFocus(node)
                    }
                }

                y0.a0_2.Inactive -> {
                    val parent = node.o
                    if (parent != null) {
                        requestChildFocus(
                            parent,
                            node
                        )
                    } else if (requestOwnerFocus(
                            node
                        )
                    ) {
                        grantFocus(node)
                    }
                }

                y0.a0_2.Active, y0.a0_2.Captured, y0.a0_2.Deactivated, y0.a0_2.DeactivatedParent -> {
                    node.s?.c()
                }
            }
        }

        @JvmStatic
        fun createEmptyHolder(): u {
            return u(0)
        }

        /**
         * Moves focus to a direct child of node and returns whether the child ended up focused. An
         * Inactive node first gains focus itself, from the owner as a root or from its own parent.
         * It then re-enters as Active, becoming ActiveParent with r set to the child. A Captured
         * node refuses, and an ActiveParent succeeds only when its current child can be
         * deactivated.
         */
        @JvmStatic
        fun requestChildFocus(node: k_2, child: k_2): Boolean {
            // node.p.f must accept child, and any other node throws IllegalStateException.
            if (!node.p.f(child)) {
                throw IllegalStateException("Non child node cannot request focus.")
            }

            return when (node.q) {
                y0.a0_2.Active -> {
                    node.b(y0.a0_2.ActiveParent)
                    node.r = child
                    grantFocus(child)
                    true
                }

                y0.a0_2.ActiveParent -> {
                    if (tryClearFocusedChild(node)) {
                        node.r = child
                        grantFocus(child)
                        true
                    } else {
                        false
                    }
                }

                y0.a0_2.Captured -> false

                // A Deactivated node is made Inactive, recursed into, and then released again. On
                // success it ends as DeactivatedParent with r set to child, and on failure it
                // returns to Deactivated.
                y0.a0_2.Deactivated -> {
                    deactivateIfPending(node)
                    val hasFocus = requestChildFocus(node, child)
                    releaseFocus(node)
                    hasFocus
                }

                // A DeactivatedParent keeps its own state. Only the child is granted focus, and
                // grantFocus throws if that child is itself deactivated.
                y0.a0_2.DeactivatedParent -> {
                    if (node.r == null) {
                        node.r = child
                        grantFocus(child)
                        true
                    } else if (tryClearFocusedChild(node)) {
                        node.r = child
                        grantFocus(child)
                        true
                    } else {
                        false
                    }
                }

                y0.a0_2.Inactive -> {
                    val parent = node.o
                    // A root must obtain focus from the owner before it can pass focus down, and
                    // requestOwnerFocus throws when there is no owner.
                    if (parent == null && requestOwnerFocus(node)) {
                        node.b(y0.a0_2.Active)
                        requestChildFocus(node, child)
                    } else if (parent != null && requestChildFocus(
                            parent,
                            node
                        )
                    ) {
                        requestChildFocus(node, child)
                    } else {
                        false
                    }
                }
            }
        }

        /**
         * True for values below about -0.999, since the test is value + 1 < 0.001. -1.0 and
         * -0.9995 pass, while -0.998 and 0 do not. NaN and both infinities return false, and the
         * checks on the -1.0 literal always pass.
         */
        @JvmStatic
        fun isMinusOneOrLess(value: Double): Boolean {
            return !java.lang.Double.isNaN(value) && !java.lang.Double.isNaN(-1.0) &&
                    !java.lang.Double.isInfinite(value) && !java.lang.Double.isInfinite(-1.0) &&
                    value - -1.0 < 0.001
        }

        /**
         * Returns the owner's requestFocus answer. A node with no owner through y.r.t throws
         * IllegalStateException rather than returning false.
         */
        @JvmStatic
        fun requestOwnerFocus(node: k_2): Boolean {
            val focusOwner = (node.y?.r)?.t
            if (focusOwner != null) {
                return focusOwner.requestFocus()
            }

            throw IllegalStateException("Owner not initialized.")
        }

        /**
         * Emits value and then always throws hl.a_2 carrying the collector. This never returns
         * normally, so callers must catch that exception to continue.
         */
        @JvmStatic
        suspend fun emitWithContinuation(collector: FlowCollector<Any?>, value: Any?) {
            collector.emit(value)
            throw hl.a_2(collector)
        }

        /**
         * Converts a packed unit value to a float by the type from f2.j_2.b. The 4294967296L type
         * goes through density.a0, the 8589934592L type multiplies f2.j_2.c(unit) by fontSize, and
         * any other type gives NaN. For example, 1.5 under the second type with fontSize 16
         * resolves to 24.
         */
        @JvmStatic
        fun resolveSpacing(
            unit: Long,
            fontSize: Float,
            density: f2.b_2
        ): Float {
            val type = f2.j_2.b(unit)
            return if (f2.k_2.a(type, 4294967296L)) {
                density.a0(unit)
            } else if (f2.k_2.a(type, 8589934592L)) {
                f2.j_2.c(unit) * fontSize
            } else {
                Float.NaN
            }
        }

        /**
         * Undoes a pending deactivation while keeping whether the node had a focused child.
         * Deactivated becomes Inactive and DeactivatedParent becomes ActiveParent. releaseFocus
         * reverses exactly these two moves.
         */
        @JvmStatic
        fun deactivateIfPending(node: k_2) {
            when (node.q) {
                y0.a0_2.Deactivated -> {
                    node.b(y0.a0_2.Inactive)
                }

                y0.a0_2.DeactivatedParent -> {
                    node.b(y0.a0_2.ActiveParent)
                }

                else -> {}
            }
        }

        /**
         * A null value stays null rather than becoming text. A 45-character tag keeps its first 40
         * characters. Both limits are counted in UTF-16 units, because substring counts that way.
         */
        @JvmStatic
        fun logTruncated(context: Context, tag: String, value: String?) {
            // 截断 tag（最大40个字符）
            val truncatedTag = if (tag.length > 40) tag.substring(0, 40) else tag
            // 截断 value（最大100个字符）
            val truncatedValue = if (value == null) {
                null
            } else {
                if (value.length > 100) value.substring(0, 100) else value
            }

            f1_2.logEvent(context, truncatedTag, truncatedValue)
        }

        /**
         * Hashes the device's android_id with MD5, uppercases it, and wraps a one-element list in
         * na.s_2. The result goes into the g field of the object from u2_2.b(). That write is made
         * while holding the lock in its e field.
         */
        @JvmStatic
        fun updateAndroidIdHash(context: Context) {
            val aid: String = Settings.Secure.getString(context.contentResolver, "android_id")
            val androidId = MD5Utils.getMD5(aid).uppercase(Locale.getDefault())
            val idList = listOf(androidId)
            val caid = ArrayList<String>()
            caid.clear()
            caid.addAll(idList)
            val requestConfig = na.s_2(caid)

            val hashUtil = u2_2.b()
            synchronized(hashUtil.e) {
                hashUtil.g = requestConfig
            }
        }

        /**
         * No span is added when color equals d0_2.g. Otherwise the long color goes through
         * bh.c_2.v before BackgroundColorSpan receives it.
         */
        @JvmStatic
        fun applyBackgroundSpan(string: SpannableString, color: Long, start: Int, end: Int) {
            if (color != d0_2.g) {
                setSpanSafe(string, BackgroundColorSpan(bh.c_2.v(color)), start, end)
            }
        }

        /**
         * When the scope's context has nothing under h1_2.b_2.n, error() throws
         * IllegalStateException naming the scope. Otherwise job.a is called with a null cause.
         */
        @JvmStatic
        fun cancelScope(scope: CoroutineScope) {
            val job = scope.coroutineContext.get(h1_2.b_2.n) ?: error(
                "Scope cannot be cancelled because it does not have a job: $scope"
            )
            job.a(null)
        }

        @JvmStatic
        fun applyForegroundSpan(string: SpannableString, color: Long, start: Int, end: Int) {
            if (color != d0_2.g) {
                setSpanSafe(string, ForegroundColorSpan(bh.c_2.v(color)), start, end)
            }
        }

        /**
         * Accepts 2 through 36 inclusive. 37 throws IllegalArgumentException reading radix 37 was
         * not in valid range 2..36.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (radix !in 2..IntRange(2, 36).last) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        /**
         * Uses the same two unit types as resolveSpacing. The first becomes an AbsoluteSizeSpan of
         * density.a0(fontSize) rounded to whole pixels, with dip false. The second becomes a
         * RelativeSizeSpan of f2.j_2.c(fontSize), and other types add no span.
         */
        @JvmStatic
        fun applySizeSpan(string: SpannableString, fontSize: Long, density: f2.b_2, start: Int, end: Int) {
            val type = f2.j_2.b(fontSize)
            if (f2.k_2.a(type, 4294967296L)) {
                setSpanSafe(string, AbsoluteSizeSpan(density.a0(fontSize).roundToInt(), false), start, end)
            } else if (f2.k_2.a(type, 8589934592L)) {
                setSpanSafe(string, RelativeSizeSpan(f2.j_2.c(fontSize)), start, end)
            }
        }

        /**
         * Deactivates node's focused child without the Captured override, so a captured child
         * makes this return false and node.r stays set. requireNotNull throws
         * IllegalArgumentException when r is null. For that reason every caller here invokes it
         * only in a parent state where a child is recorded.
         */
        @JvmStatic
        fun tryClearFocusedChild(node: k_2): Boolean {
            val previouslyFocusedChild: k_2 = requireNotNull(node.r)

            return if (!deactivateNode(
                    previouslyFocusedChild,
                    false
                )
            ) {
                false
            } else {
                node.r = null
                true
            }
        }

        /**
         * A null list adds no span. From API 24 the whole list is converted by a2.a_2.a.a.
         * Earlier, LocaleSpan takes a single Locale, so only the first entry is used, and an empty
         * list falls back to the first entry of y1.f_2.a.a().
         */
        @JvmStatic
        fun applyLocaleSpan(string: SpannableString, localeList: y1.c_2?, start: Int, end: Int) {
            if (localeList != null) {
                val span: Any
                if (Build.VERSION.SDK_INT >= 24) {
                    span = a2.a_2.a.a(localeList)
                } else {
                    val localeEntry: y1.b_2 = if (localeList.isEmpty()) {
                        y1.b_2(y1.f_2.a.a().get(0) as y1.d_2)
                    } else {
                        localeList.n.get(0)
                    }
                    val lang = (localeEntry.a as y1.a_2).a
                    span = LocaleSpan(lang)
                }
                setSpanSafe(string, span, start, end)
            }
        }

        /**
         * 通过设置是否允许因任何原因进行停用来管理停用过程。
         * @return 如果尝试成功停用，则为 True；如果停用失败，则为 False。
         */
        @JvmStatic
        fun deactivateNode(node: k_2, allowlateActivation: Boolean): Boolean {
            // Active drops straight to Inactive. Parent states first clear their child and fail if
            // that child refuses. Captured gives up focus only when allowlateActivation is true.
            // Already unfocused states succeed unchanged, and a DeactivatedParent ends as
            // Deactivated, so its deactivated mark survives.
            return when (node.q) {
                y0.a0_2.Active -> {
                    node.b(y0.a0_2.Inactive)
                    true
                }

                y0.a0_2.ActiveParent -> {
                    if (tryClearFocusedChild(node)) {
                        node.b(y0.a0_2.Inactive)
                        true
                    } else {
                        false
                    }
                }

                y0.a0_2.Captured -> {
                    if (allowlateActivation) {
                        node.b(y0.a0_2.Inactive)
                    }
                    allowlateActivation
                }

                y0.a0_2.Deactivated -> true

                y0.a0_2.DeactivatedParent -> {
                    if (tryClearFocusedChild(node)) {
                        node.b(y0.a0_2.Deactivated)
                        true
                    } else {
                        false
                    }
                }

                y0.a0_2.Inactive -> true
            }
        }

        /**
         * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either boundary outside the span.
         * start and end must lie within the string, or setSpan throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun setSpanSafe(string: Spannable, span: Any, start: Int, end: Int) =
            string.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        /**
         * Returns a new list of the same size and order, each element constructed from its
         * original through the ListItem constructor. Adding or removing elements in the result
         * leaves the input list unchanged.
         */
        @JvmStatic
        fun copyList(originalList: List<ListItem>): ArrayList<ListItem> {
            val newList = ArrayList<ListItem>(originalList.size)
            for (original in originalList) {
                val copy = ListItem(original)
                newList.add(copy)
            }
            return newList
        }

        /**
         * A shadow is added only when Float.compare puts elevation above 0, so 0, -0.0 and
         * negatives return modifier unchanged. x0.d_2 receives elevation, shape, false and h0_2.a
         * for its last two arguments. The shadow is then wrapped in a1.x_2 and attached through
         * m1_2.a.
         */
        @JvmStatic
        fun shadowModifier(modifier: v0.h_2, elevation: Float, shape: r0_2): v0.h_2 {

            val defaultElevation = h0_2.a //默认

            val isDefaultElevation = java.lang.Float.compare(elevation, 0.0f) > 0

            return if (isDefaultElevation) {
                val shadow = x0.d_2(elevation, shape, false, defaultElevation, defaultElevation)
                m1_2.a(modifier, a1.x_2(shadow))
            } else {
                modifier
            }
        }

        /**
         * Returns the principal square root as a pair for x.n_2: -4 gives (0, 2) and 9 gives (3,
         * 0). NaN takes the second branch and puts NaN in the first slot.
         */
        @JvmStatic
        fun complexSqrt(value: Double): x.n_2 {
            return if (value < 0.0) {
                x.n_2(0.0, sqrt(abs(value)))
            } else {
                x.n_2(sqrt(value), 0.0)
            }
        }

        /**
         * Forwards two x_2.q results to logTruncated and does nothing else.
         */
        @JvmStatic
        fun showDefaultToast(activity: Context) {
            logTruncated(activity, x_2.q("", ""), x_2.q("", ""))
        }

        /**
         * Suspends the caller while block runs. Its completion is a q_2 built around the caller's
         * continuation and context. a1.e0_2.K receives that object twice, and its result is
         * returned as is, either a value or the suspension marker.
         */
        @JvmStatic
        suspend fun runInCoroutine(block: suspend CoroutineScope.() -> Any?): Any? =
            suspendCoroutineUninterceptedOrReturn { uCont ->
                val completeCont = kotlinx.coroutines.internal.q_2<Any?>(uCont, uCont.context)
                a1.e0_2.K(completeCont, completeCont, block)
            }

        /**
         * Returns a typeface corrected for weight or style the font itself lacks.
         * variationSettings 1 enables both checks, 2 only weight and 3 only style. Weight applies
         * when the base weight is at least w1.u.q but the font's weight is below it. Style applies
         * when the requested style differs from the font's. With neither, or for a non-platform
         * typeface, the input is returned unchanged.
         */
        @JvmStatic
        fun applyVariableFont(
            variationSettings: Int,
            currentTypeface: Any,
            font: w1.i_2,
            baseFontWeight: w1.u,
            baseFontStyle: Int
        ): Any {
            if (currentTypeface !is Typeface) {
                // In case the top level Font is a low-level font implementation and not platform, we
                // cannot apply any additional settings.
                return currentTypeface
            }

            val weightSetting = if (variationSettings == 1 || variationSettings == 2) {
                if (font.b() != baseFontWeight) {
                    baseFontWeight >= w1.u.q && font.b() < w1.u.q
                } else {
                    false
                }
            } else {
                false
            }

            val styleSetting = if (variationSettings == 1 || variationSettings == 3) {
                baseFontStyle != font.c()
            } else {
                false
            }

            if (!styleSetting && !weightSetting) {
                return currentTypeface
            }

            // From API 28 the numeric weight and italic flag go to w1.e0_2.a.a. Properties not
            // being corrected are taken from the font, so already matching ones stay as they are.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                w1.e0_2.a.a(
                    currentTypeface,
                    if (weightSetting) baseFontWeight.n else font.b().n,
                    if (styleSetting) baseFontStyle == 1 else font.c() == 1
                )
            } else {
                // Pre-API-28 fallback handling for weight and style
                val italic = styleSetting && baseFontStyle == 1
                // Before API 28 only the four Typeface style constants are available. Weight can
                // therefore only become BOLD, and italic applies only when styleSetting holds and
                // the base style is 1.
                val style = if (italic && weightSetting) {
                    Typeface.BOLD_ITALIC
                } else if (weightSetting) {
                    Typeface.BOLD
                } else if (italic) {
                    Typeface.ITALIC
                } else {
                    Typeface.NORMAL
                }
                Typeface.create(currentTypeface, style)
            }
        }

        /**
         * The wrapper stores exception in n. throwIfFailed rethrows it and lets every other result
         * pass, including null.
         */
        @JvmStatic
        fun createFailure(exception: Throwable): ik.g_2.a_2 =
            ik.g_2.a_2(exception)

        @JvmStatic
        fun throwIfFailed(result: Any?) {
            if (result is ik.g_2.a_2) throw result.n
        }

        /**
         * Without factoryProducer, the fragment's defaultViewModelProviderFactory is used. It is
         * read only when the ViewModel is first created. Creation extras are always
         * CreationExtras.Empty, so no extras reach the factory.
         */
        @JvmStatic
        fun <VM : ViewModel> Fragment.createViewModelLazily(
            viewModelClass: KClass<VM>,
            storeProducer: () -> ViewModelStore,
            factoryProducer: (() -> ViewModelProvider.Factory)?
        ): ViewModelLazy<VM> {
            val factory = factoryProducer ?: {
                defaultViewModelProviderFactory
            }
            return ViewModelLazy(
                viewModelClass,
                storeProducer,
                factory,
                { CreationExtras.Empty }
            )
        }

        /**
         * Keeps only the first entry in insertion order, in an immutable single-entry map. An
         * empty input throws NoSuchElementException from iterator.next().
         */
        @JvmStatic
        fun getSingleEntryMap(originalMap: LinkedHashMap<Any, Any>): Map<Any, Any> {
            val iterator = originalMap.entries.iterator()
            val firstEntry = iterator.next()
            val map: Map<Any, Any> = Collections.singletonMap<Any, Any>(firstEntry.key, firstEntry.value)
            return map
        }

        /**
         * Marks node deactivated while keeping whether it had a focused child: ActiveParent
         * becomes DeactivatedParent and Inactive becomes Deactivated. An Active or Captured node
         * first calls focusManager.b(true) on the owner when one is reachable, then becomes
         * Deactivated. Deactivated states are left alone.
         */
        @JvmStatic
        fun releaseFocus(node: k_2) {
            when (node.q) {
                y0.a0_2.ActiveParent -> {
                    node.b(y0.a0_2.DeactivatedParent)
                }

                y0.a0_2.Inactive -> {
                    node.b(y0.a0_2.Deactivated)
                }

                y0.a0_2.Active, y0.a0_2.Captured -> {
                    node.y?.r?.t?.focusManager?.b(true)
                    node.b(y0.a0_2.Deactivated)
                }

                else -> {}
            }
        }

        /**
         * Starts block on the caller's thread with value, after u.c switches the thread context
         * using countOrElement. The finally block hands the saved value to u.a even when block
         * throws, so the context is restored before the exception leaves. The result is the
         * suspension marker when block suspends.
         */
        @JvmStatic
        suspend fun callUndispatched(
            context: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: suspend (Any?) -> Any?
        ): Any? = suspendCoroutineUninterceptedOrReturn { uCont ->
            val oldValue = kotlinx.coroutines.internal.u.c(context, countOrElement)
            val result: Any?
            try {
                result = block.startCoroutineUninterceptedOrReturn(value, hl.t_2<Any?>(uCont, context))
            } finally {
                kotlinx.coroutines.internal.u.a(context, oldValue)
            }
            result
        }

        /**
         * Copies stream into file in 5120-byte chunks. Each chunk passes through
         * Decoder.decodeAudioNative first while the native decoder is loaded, and otherwise the
         * bytes are written unchanged. Errors are printed, never thrown. Closing input also closes
         * stream, so the caller cannot reuse it afterwards.
         */
        @JvmStatic
        fun decodeToFile(file: File, stream: InputStream) {
            var input: BufferedInputStream? = null
            var fileOut: FileOutputStream? = null
            var out: BufferedOutputStream? = null
            try {
                input = BufferedInputStream(stream)
                fileOut = FileOutputStream(file)
                out = BufferedOutputStream(fileOut)
                val buffer = ByteArray(5120)
                // The decoder receives each chunk's offset in the whole stream: 0, 5120 and then
                // 10240 for three full reads.
                var position = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        break
                    }
                    // A decode failure on one chunk is printed, the buffer is still written, and
                    // copying continues.
                    try {
                        if (Decoder.loaded) {
                            Decoder.decodeAudioNative(buffer, 0, read, position)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    position += read.toLong()
                    out.write(buffer, 0, read)
                }
                out.flush()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Errors while closing are ignored
                try {
                    input?.close()
                    out?.close()
                    fileOut?.close()
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Yields the current coroutine after calling x_2.s(context). A continuation that is not an
         * e_2 returns Unit without suspending. When the dispatcher's O accepts the context, the
         * continuation is dispatched and the call suspends. Otherwise it dispatches with an i2_2
         * added to the context and checks that element's n flag afterwards.
         */
        @JvmStatic
        suspend fun yieldNow() {
            return suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
                val context = uCont.context
                x_2.s(context)
                val cont = x_2.B(uCont) as? kotlinx.coroutines.internal.e_2 ?: return@sc Unit
                val result: Any
                val dispatcher = cont.q
                if (dispatcher.O(context)) {
                    // s gets Unit and p gets 1 before every dispatch or enqueue, so the
                    // continuation finds them already set when it runs.
                    cont.s = Unit
                    cont.p = 1
                    dispatcher.N(context, cont)
                    result = COROUTINE_SUSPENDED
                } else {
                    val yieldContext = i2_2()
                    val newContext = context.plus(yieldContext)
                    cont.s = Unit
                    cont.p = 1
                    dispatcher.N(newContext, cont)
                    if (yieldContext.n) {
                        // The dispatcher did not dispatch, so run on the event loop when there is work queued
                        var suspended = true
                        // Work counts as queued when the event loop's queue exists and b differs
                        // from c. If S() holds, Q takes cont and the call suspends. Otherwise cont
                        // runs here between R(true) and P(true), U() repeats until false, and the
                        // call returns Unit without suspending.
                        val eventLoop = a2_2.a()
                        val queue = eventLoop.q
                        if (!(queue == null || queue.b == queue.c)) {
                            if (eventLoop.S()) {
                                cont.s = Unit
                                cont.p = 1
                                eventLoop.Q(cont)
                            } else {
                                eventLoop.R(true)
                                try {
                                    cont.run()
                                    while (eventLoop.U()) {
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        // An exception from running cont goes to cont.e. If that
                                        // throws too, P(true) still runs before the error
                                        // propagates, keeping R and P paired.
                                        cont.e(e, null)
                                    } catch (fatal: Throwable) {
                                        eventLoop.P(true)
                                        throw fatal
                                    }
                                }
                                eventLoop.P(true)
                                suspended = false
                            }
                        } else {
                            // Nothing is queued, so the call returns Unit immediately.
                            suspended = false
                        }
                        result = if (suspended) COROUTINE_SUSPENDED else Unit
                    } else {
                        result = COROUTINE_SUSPENDED
                    }
                }
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
        }

        /**
         * Zero or negative times return immediately without suspending. For Long.MAX_VALUE nothing
         * is scheduled, so the coroutine stays suspended until something else resumes it.
         */
        @JvmStatic
        suspend fun delayMillis(timeMillis: Long) {
            if (timeMillis <= 0L) {
                return
            }
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                val cont = el.j_2<Unit>(1, x_2.B(uCont))
                cont.k()
                if (timeMillis < Long.MAX_VALUE) {
                    // The delay is scheduled by the context's interceptor when it implements
                    // el.j0_2, and otherwise by el.g0_2.a.
                    val element = cont.r.get(ContinuationInterceptor)
                    val delay = element as? el.j0_2
                    (delay ?: el.g0_2.a).n(timeMillis, cont)
                }
                val result = cont.j()
                if (result === COROUTINE_SUSPENDED) result else Unit
            }
        }

        /**
         * Converts a credential into a zzaec by testing its class in a fixed order. Each class
         * gets its own provider id string and argument slots, and extraField always goes in the
         * seventh slot. An ne.x0_2 returns its stored q when present instead of building one. Any
         * other class throws IllegalArgumentException.
         */
        @JvmStatic
        fun credentialToRequest(credential: ne.c_2, extraField: String?): zzaec {
            com.google.android.gms.common.internal.p_2.i(credential)
            // isAssignableFrom also matches subclasses, so the first matching check in this order
            // wins.
            if (ne.s_2::class.java.isAssignableFrom(credential.javaClass)) {
                val googleCredential = credential as ne.s_2
                return zzaec(googleCredential.n, googleCredential.o, "google.com", null, null, null, extraField, null, null)
            }
            if (ne.e_2::class.java.isAssignableFrom(credential.javaClass)) {
                val facebookCredential = credential as ne.e_2
                return zzaec(null, facebookCredential.n, "facebook.com", null, null, null, extraField, null, null)
            }
            if (ne.e0_2::class.java.isAssignableFrom(credential.javaClass)) {
                val twitterCredential = credential as ne.e0_2
                return zzaec(null, twitterCredential.n, "twitter.com", null, twitterCredential.o, null, extraField, null, null)
            }
            if (ne.r_2::class.java.isAssignableFrom(credential.javaClass)) {
                val githubCredential = credential as ne.r_2
                return zzaec(null, githubCredential.n, "github.com", null, null, null, extraField, null, null)
            }
            if (ne.d0_2::class.java.isAssignableFrom(credential.javaClass)) {
                val playGamesCredential = credential as ne.d0_2
                return zzaec(null, null, "playgames.google.com", null, null, playGamesCredential.n, extraField, null, null)
            }
            if (!ne.x0_2::class.java.isAssignableFrom(credential.javaClass)) {
                throw IllegalArgumentException("Unsupported credential type.")
            }
            val otherCredential = credential as ne.x0_2
            val request = otherCredential.q
            return request ?: zzaec(
                otherCredential.o,
                otherCredential.p,
                otherCredential.n,
                null,
                otherCredential.s,
                null,
                extraField,
                otherCredential.r,
                otherCredential.t
            )
        }

        /**
         * On failure the exception is wrapped in AuthInitException, printed, and passed to
         * si.a_2.d after r7.a_2.a() and si.a_2.a() run. Errors from that reporting are printed and
         * ignored. The null return lets isSignedIn and getCurrentUserId fall back instead of
         * throwing.
         */
        @JvmStatic
        fun getFirebaseAuthOrNull(): FirebaseAuth? {
            try {
                return FirebaseAuth.getInstance()
            } catch (e: Exception) {
                val error: Throwable = AuthInitException("FirebaseAuth.getInstance() error (" + e.message + ")", e)
                error.printStackTrace()
                try {
                    r7.a_2.a()
                    si.a_2.a()
                    si.a_2.d(error)
                } catch (reportError: Exception) {
                    reportError.printStackTrace()
                }
                return null
            }
        }

        /**
         * Looper.myLooper() is null on a thread without a looper, so such threads give false.
         */
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

        /**
         * Ignoring case, this compares uppercase forms and then the lowercase of those. Some
         * characters only match after the second step. The theta symbol U+03F4 stays unchanged
         * when uppercased, but it lowercases to the same letter as uppercase theta.
         */
        @JvmStatic
        fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            return upperFirst == upperSecond ||
                    Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
        }
    }
}
