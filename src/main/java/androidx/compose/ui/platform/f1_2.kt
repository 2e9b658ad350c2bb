package androidx.compose.ui.platform

import android.content.Context
import android.os.Bundle
import app.db.DaoSession
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The app's merged static helpers: the DaoSession set by the Application, dp to px, coroutine
// launch, timer and clock texts, small file reads and writes, BigDecimal arithmetic and the colour
// matrices of the CAM16 code.
object f1_2 {

    // The database session, set in BaseApplication.onCreate.
    @JvmField
    var daoSession: DaoSession? = null

    // Linear sRGB to XYZ.
    @JvmField
    val linearRgbToXyz: Array<FloatArray> = arrayOf(
        floatArrayOf(0.41233895f, 0.35762064f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.95034478f)
    )

    // XYZ to CAM16 cone responses.
    @JvmField
    val xyzToCone: Array<FloatArray> = arrayOf(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
    )

    // CAM16 cone responses back to XYZ.
    @JvmField
    val coneToXyz: Array<FloatArray> = arrayOf(
        floatArrayOf(1.86206786f, -1.01125463f, 0.14918677f),
        floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
        floatArrayOf(-0.0158415f, -0.03412294f, 1.04996444f)
    )

    // dp to whole pixels, rounded.
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    // launch with the defaults of launch$default: bit 1 of mask leaves the context empty. block is
    // a suspend function of the scope.
    @JvmStatic
    fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        return scope.launch(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = body)
    }

    // A countdown as "mm:ss", or "h:mm:ss" from one hour on.
    @JvmStatic
    fun formatCountdown(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        else String.format(Locale.US, "%02d:%02d", minutes, secs)
    }

    // A clock time as "HH:mm".
    @JvmStatic
    fun formatClockTime(hour: Int, minute: Int): String = String.format(Locale.US, "%02d:%02d", hour, minute)

    // The next time of day hour:minute in milliseconds: today if it is still ahead, else tomorrow.
    @JvmStatic
    fun nextTimeOfDay(hour: Int, minute: Int): Long {
        val now = Calendar.getInstance()
        val next = Calendar.getInstance()
        next.set(Calendar.HOUR_OF_DAY, hour)
        next.set(Calendar.MINUTE, minute)
        next.set(Calendar.SECOND, 0)
        next.set(Calendar.MILLISECOND, 0)
        if (!next.after(now)) next.add(Calendar.DAY_OF_YEAR, 1)
        return next.timeInMillis
    }

    // Writes text to the file, replacing it.
    @JvmStatic
    fun writeText(file: File, text: String) {
        file.parentFile?.mkdirs()
        file.writeText(text)
    }

    // The file's text, "" when it does not exist.
    @JvmStatic
    fun readText(file: File): String = if (file.exists()) file.readText() else ""

    // The names of the files in the folder, for the log.
    @JvmStatic
    fun listFileNames(dir: File): String = dir.list()?.joinToString() ?: ""

    // An ad unit id from its config entry.
    @JvmStatic
    fun adUnitId(entry: String): String = entry.trim()

    // a / b rounded half up to scale decimals.
    @JvmStatic
    fun divide(a: Double, b: Double, scale: Int): Double =
        BigDecimal(a.toString()).divide(BigDecimal(b.toString()), scale, RoundingMode.HALF_UP).toDouble()

    // a * b.
    @JvmStatic
    fun multiply(a: Double, b: Double): Double = BigDecimal(a.toString()).multiply(BigDecimal(b.toString())).toDouble()

    // An sRGB component 0-255 made linear, scaled to 0-100.
    @JvmStatic
    fun linearComponent(component: Int): Float {
        val normalized = component / 255f
        return if (normalized <= 0.04045f) normalized / 12.92f * 100f
        else Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4).toFloat() * 100f
    }

    // checkState.
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    // How many mixes are in the recently played table.
    @JvmStatic
    fun recentMixCount(): Long = daoSession?.recentMixDataDao?.count() ?: 0L

    // Logs an analytics event with the value as its one parameter.
    @JvmStatic
    fun logEvent(context: Context, name: String, value: String?) {
        val params = Bundle()
        params.putString("value", value)
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }
}
