package app.cytetro.api

import android.content.Context
import android.os.Bundle
import android.util.Log
import app.model.Entry
import com.google.firebase.auth.FirebaseAuth
import model.ServerResponse
import org.json.JSONObject
import java.io.File
import java.io.InputStream
import java.util.Calendar
import kotlin.math.abs
import utils.CommonUtils as Present

/**
 * App-wide helpers of the ads, sync and permission-guide code. Most of the sync and account work
 * is in the present utils.CommonUtils; the calls here hand on to it.
 */
object CommonUtils {

    /** Optional hook the ad code reports its debug lines to: a (Context, String) -> Unit. */
    object debugLogger {
        @JvmField
        var callback: Any? = null
    }

    /** Optional hooks the ad code reports to. */
    object adCallbacks {
        @JvmField
        var onLog: ((Context, String) -> Unit)? = null

        @JvmField
        var onPaidEvent: ((Context, Bundle) -> Unit)? = null

        @JvmField
        var onError: ((Context, Throwable) -> Unit)? = null
    }

    /** Optional error hook of the rewarded ads: a (Context, Exception) -> Unit. */
    object settings {
        @JvmField
        var errorHandler: Any? = null
    }

    /** A new list of copies of the sounds, so edits do not touch the original. */
    @JvmStatic
    fun copyList(entries: List<Entry>?): ArrayList<Entry> {
        val copy = ArrayList<Entry>(entries?.size ?: 0)
        entries?.forEach { copy.add(Entry(it)) }
        return copy
    }

    /** Chart values use -1 for "no data"; float noise is allowed. */
    @JvmStatic
    fun isNearlyMinusOne(value: Float): Boolean = abs(value + 1f) < 0.001f

    /** Midnight at the start of the week holding the time. */
    @JvmStatic
    fun getStartOfWeek(time: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        while (cal[Calendar.DAY_OF_WEEK] != cal.firstDayOfWeek) cal.add(Calendar.DAY_OF_MONTH, -1)
        return cal.timeInMillis
    }

    // ---- account and sync files (utils.CommonUtils) ----

    @JvmStatic
    fun isSignedIn(): Boolean = Present.isSignedIn()

    @JvmStatic
    fun isLoggedIn(): Boolean = Present.isSignedIn()

    @JvmStatic
    fun getCurrentUserIdOrNull(): String? = Present.getCurrentUserIdOrNull()

    @JvmStatic
    fun getFirebaseAuth(): FirebaseAuth? = Present.getFirebaseAuthOrNull()

    @JvmStatic
    fun getUserDataZipPath(): String = Present.getUserDataZipPath()

    @JvmStatic
    fun createUserDataFile(context: Context, name: String): File = Present.createUserDataFile(context, name)

    @JvmStatic
    fun createUserDataDir(context: Context, name: String): File = Present.getUserDataDir(context, name)

    /** Where the downloaded backup is unzipped. */
    @JvmStatic
    fun getUserDataDownloadDir(context: Context): File = Present.getRemoteDataDir(context)

    // ---- permission guide (utils.CommonUtils) ----

    /** The saved server answer: its status code and the vendor's guide data. */
    @JvmStatic
    fun parseGuide(context: Context, response: String): ServerResponse {
        val guide = ServerResponse()
        try {
            val json = JSONObject(response)
            guide.code = json.optInt("code", -1)
            fillGuide(context, guide, json.optJSONObject("data"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return guide
    }

    /** Reads one vendor's guide data: its settings intents and the common web guide's url. */
    @JvmStatic
    fun fillGuide(context: Context, guide: ServerResponse, data: JSONObject?) =
        Present.parseConfigUrls(context, guide, data)

    @JvmStatic
    fun formatDate(timestamp: Long): String = Present.formatDate(timestamp)

    @JvmStatic
    fun formatTwoDecimals(value: Float): String = Present.formatTwoDecimals(value)

    // ---- reporting ----

    /** An app event; analytics is not served here, so it goes to Logcat. */
    @JvmStatic
    fun logEvent(context: Context?, event: String, value: String?) {
        Log.i("AppEvent", "$event: $value")
    }

    /** Start-up report to the analytics service, which is not served here. */
    @JvmStatic
    fun reportUmeng(context: Context?) {
        Log.i("AppEvent", "app_start")
    }

    /** Writes the stream into the file (replacing it) and closes the stream. */
    @JvmStatic
    fun copyStreamToFile(file: File, input: InputStream) {
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
    }

    // ---- sound downloads ----

    @JvmStatic
    fun getInstance(): CommonUtils = this

    /** The running downloads of sound files; the unlock screen pauses them when it closes. */
    fun getTaskRegistry(): TaskRegistry = TaskRegistry

    object TaskRegistry {
        /** Unlocked sounds play from the server (UnlockDialogLauncher), so no download task runs. */
        fun getTasks(): List<DownloadTask> = emptyList()
    }

    fun interface DownloadTask {
        fun pause()
    }
}
