package app.util3

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.brivelin.BriveLinViewModel
import app.model.Resource
import app.support.MixPagerAdapter
import app.util2.LogFileWriter
import click.ClickUtils
import common.AppContextHolder
import locale.LocaleHolder
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.dynamic.UnlockSoundsActivity
import network.GuideSupportChecker
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * App-wide helpers: the log files (crash.log and others in the app's files dir), status bar
 * set-up, screen sizes, and small actions shared by several screens.
 */
object AppUtils {

    private const val TAG = "AppUtils"
    private const val CRASH_LOG = "/crash.log"
    private val logExecutor = Executors.newSingleThreadExecutor()

    /** Set while the feedback mail is being sent from the settings screen. */
    @JvmField
    var flagFalse = false

    // ---- logging ----

    /** Logs a line to Logcat and appends it, with a time stamp, to crash.log. */
    @JvmStatic
    fun logCrash(context: Context?, message: String?) {
        Log.i(TAG, message.toString())
        writeLogFile(context, message.toString(), CRASH_LOG)
    }

    @JvmStatic
    fun recordLog(context: Context?, message: String?) = logCrash(context, message)

    /** Appends the message with a time stamp to the named log file, off the calling thread. */
    @JvmStatic
    fun writeLogFile(context: Context?, message: String?, fileName: String) {
        val appContext = context?.applicationContext
        logExecutor.execute { LogFileWriter(appContext, fileName, message.toString()).write() }
    }

    /** An app event; no analytics is served here, so it goes to Logcat. */
    @JvmStatic
    fun logEvent(context: Context?, event: String?) {
        Log.i("AppEvent", event.toString())
    }

    @JvmStatic
    fun logEvent(context: Context?, event: String?, label: String?) {
        Log.i("AppEvent", "$event [$label]")
    }

    /** The log file of that name in the app's files dir, created when missing. */
    @JvmStatic
    fun getLogFile(context: Context, fileName: String): File {
        val file = File(context.filesDir, fileName.trimStart('/'))
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        return file
    }

    @JvmStatic
    fun getFile(context: Context, fileName: String): File = getLogFile(context, fileName)

    @JvmStatic
    fun getCurrentTimestamp(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())

    // ---- status bar and sizes ----

    /**
     * Draws the screen under a transparent status bar; [darkIcons] picks dark status bar icons
     * for light backgrounds.
     */
    @JvmStatic
    fun configureStatusBar(darkIcons: Boolean, activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (darkIcons && Build.VERSION.SDK_INT >= 23) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = flags
    }

    @JvmStatic
    fun applyStatusBar(darkIcons: Boolean, activity: Activity) = configureStatusBar(darkIcons, activity)

    @JvmStatic
    fun setStatusBarMode(darkIcons: Boolean, activity: Activity) = configureStatusBar(darkIcons, activity)

    @JvmStatic
    fun setTransparentStatusBar(activity: Activity) = configureStatusBar(false, activity)

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getDisplayMetrics2(context: Context): DisplayMetrics = context.resources.displayMetrics

    /** findRootCoordinates: the stand-in coordinators keep no parent chain, so a coordinator is its own root. */
    @JvmStatic
    fun K(coordinator: m1.r_2): m1.r_2 = coordinator

    /** dp to pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun densityToPx(context: Context, dp: Float): Int = MixPagerAdapter.densityToPx(context, dp)

    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(LocaleHolder.locale) == View.LAYOUT_DIRECTION_RTL

    // ---- small shared actions ----

    @JvmStatic
    fun showToast(context: Context, textRes: Int) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun setDebouncedClickListener(view: View, listener: Any) = ClickUtils.setDebouncedClickListener(view, listener)

    @JvmStatic
    fun isOnline(context: Context): Boolean = GuideSupportChecker.isNetworkAvailable(context)

    @JvmStatic
    fun getOrCreateLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /**
     * Plays the mix picked on the sleep sound screen: it becomes the screen's selected mix, whose
     * observer plays it in the sound service and starts the timer.
     */
    @JvmStatic
    fun playMix(activity: Activity, mix: Resource) {
        ViewModelProvider(activity as FragmentActivity)[BriveLinViewModel::class.java].selectedMix.value = mix
    }

    /** A locked mix: opens the screen that unlocks it by a rewarded ad, or premium. */
    @JvmStatic
    fun openUnlockScreen(activity: FragmentActivity, mix: Resource?) {
        UnlockSoundsActivity.launch(activity, mix)
    }

    @JvmStatic
    fun configure(activity: FragmentActivity, mix: Resource?) = openUnlockScreen(activity, mix)

    // ---- wake-up texts ----

    /** "Good morning" before noon, otherwise "Good evening". */
    @JvmStatic
    fun getGreeting(context: Context): String {
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        return context.getString(if (hour in 4..11) R.string.good_morning else R.string.good_evening)
    }

    @JvmStatic
    fun getHaveNiceMessage(context: Context): String = context.getString(R.string.have_a_nice_day)

    @JvmStatic
    fun getWakeTips(context: Context): String = getGreeting(context)

    @JvmStatic
    fun getWakeTipsContent(context: Context): String = getHaveNiceMessage(context)
}
