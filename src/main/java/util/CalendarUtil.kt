package util

import android.content.Context
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.Toast
import app.prefs.SleepPreferences
import app.statistics.LineChartData
import app.util2.DownloadUtils
import common.AppContextHolder
import locale.LocaleHolder
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Time, number and text helpers of the sleep screens, in the app's language; plus a few
 * app-wide state flags.
 */
object CalendarUtil {

    /** A rating or other prompt is on screen; the rate-us dialog waits. */
    @JvmField
    var isBusy = false

    /** The last night's record still has to be reloaded into the journal. */
    @JvmField
    var lastSleepPending = false

    /** Tracking was cut off (app killed) and the session was marked interrupted. */
    @JvmField
    var hasInterruptedSession = false

    /** Styleable of BarChartView: whether bars are filled. */
    @JvmField
    val barChartAttrs = intArrayOf(android.R.attr.fillEnabled)

    private val context: Context get() = AppContextHolder.getContext()

    // ---- language and layout ----

    @JvmStatic
    fun isRtl(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(LocaleHolder.locale) == View.LAYOUT_DIRECTION_RTL

    /** Horizontal lists start scrolled by an offset in right-to-left layouts. */
    @JvmStatic
    fun isOffsetEnabled(): Boolean = isRtl()

    /** Absolute left margins are used where start margins would flip (right-to-left). */
    @JvmStatic
    fun useLeftMargin(): Boolean = isRtl()

    @JvmStatic
    fun is24HourFormat(): Boolean = DateFormat.is24HourFormat(context)

    /** The 12-hour clock (with AM/PM) is in use. */
    @JvmStatic
    fun isAlternateFormat(): Boolean = !is24HourFormat()

    /** True when the language writes AM/PM before the time (e.g. Chinese, Korean). */
    @JvmStatic
    fun isAmPmFirst(): Boolean {
        val pattern = (java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, LocaleHolder.locale)
                as? SimpleDateFormat)?.toPattern() ?: return false
        val a = pattern.indexOf('a')
        return a >= 0 && a < pattern.indexOf('h').let { if (it < 0) pattern.indexOf('K') else it }
    }

    // ---- messages ----

    @JvmStatic
    fun showToast(context: Context, textRes: Int) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(context: Context, textRes: Int) = showToast(context, textRes)

    // ---- numbers and durations ----

    @JvmStatic
    fun formatNumber(value: Int): String = String.format(LocaleHolder.locale, "%d", value)

    /** A chart value (bpm, dB) as a whole number. */
    @JvmStatic
    fun formatValue(value: Number): String = formatNumber(Math.round(value.toFloat()))

    @JvmStatic
    fun formatNoiseDb(db: Int): String = formatNumber(db)

    /** Minutes as "7h 30min", or "30min" under an hour. */
    @JvmStatic
    fun formatDuration(context: Context, minutes: Number): String {
        val total = minutes.toLong()
        val hours = total / 60
        val mins = total % 60
        val min = formatNumber(mins.toInt()) + context.getString(R.string.abbre_minute)
        return if (hours > 0) formatNumber(hours.toInt()) + context.getString(R.string.time_hour) + " " + min else min
    }

    @JvmStatic
    fun formatTime(context: Context, minutes: Number): String = formatDuration(context, minutes)

    @JvmStatic
    fun formatSleepDuration(minutes: Int, context: Context, compact: Boolean): String = formatDuration(context, minutes)

    /** The snooze length as shown in the snooze picker ("10 min"). */
    @JvmStatic
    fun formatSnoozeTime(minutes: Int, context: Context): String =
        context.getString(R.string.set_time_mins, formatNumber(minutes))

    // ---- clock times ----

    /** "HH:mm" as the clock shows it: unchanged on a 24-hour clock, else "h:mm" with AM/PM. */
    @JvmStatic
    fun formatClock(time: String): String {
        if (is24HourFormat()) return time
        val parts = time.split(":")
        val hour = parts[0].toInt()
        val cal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, parts.getOrNull(1)?.toIntOrNull() ?: 0)
        }
        val clock = SimpleDateFormat("h:mm", LocaleHolder.locale).format(cal.time)
        val amPm = amPmText(cal.timeInMillis)
        return if (isAmPmFirst()) "$amPm $clock" else "$clock $amPm"
    }

    /** The AM or PM marker of a time, in the app's language. */
    @JvmStatic
    fun getAmPm(time: Long): String {
        val cal = Calendar.getInstance().apply { timeInMillis = time }
        return DateFormatSymbols(LocaleHolder.locale).amPmStrings[cal[Calendar.AM_PM]]
    }

    @JvmStatic
    fun amPmText(time: Long): String = getAmPm(time)

    /** The AM or PM marker for a clock text "H:mm" (hour 0 to 23). */
    @JvmStatic
    fun amPmSuffix(time: String): String {
        val hour = time.trim().substringBefore(':').toIntOrNull() ?: 0
        return DateFormatSymbols(LocaleHolder.locale).amPmStrings[if (hour < 12) 0 else 1]
    }

    /** Title over the wake-up time: 1 woke up, 2 snoozing, otherwise wake up. */
    @JvmStatic
    fun awakeTimeText(mode: Int): String = context.getString(
        when (mode) {
            1 -> R.string.woke_up
            2 -> R.string.snooze
            else -> R.string.wake_up
        }
    )

    // ---- sleep records ----

    /** The date a record counts for: its start, moved back by the day-split setting. */
    @JvmStatic
    fun getTime(source: UserDataSource): Long =
        if (source.section_date_temp > 0) source.section_date_temp else source.section_date

    /** Minutes between the chosen bedtime and wake-up time ("23:00" to "08:00" is 540). */
    @JvmStatic
    fun sleepGoal(): Long {
        fun minutes(hhmm: String): Int {
            val parts = hhmm.split(":")
            return (parts.getOrNull(0)?.toIntOrNull() ?: 0) * 60 + (parts.getOrNull(1)?.toIntOrNull() ?: 0)
        }
        val start = minutes(SleepPreferences.user_select_sleep_start_time)
        val end = minutes(SleepPreferences.user_select_sleep_end_time)
        return ((end - start + 24 * 60) % (24 * 60)).toLong()
    }

    /** The sleep goal of a session started now, in minutes. */
    @JvmStatic
    fun now(): Int = sleepGoal().toInt()

    /** The stage line chart prepared for the record. */
    @JvmStatic
    fun buildLineChartData(context: Context, source: UserDataSource?): LineChartData? =
        source?.jounralSleepStageDataBean

    /** Same as [buildLineChartData]: the record's stage chart with its four stage points. */
    @JvmStatic
    fun buildStageData(context: Context, source: UserDataSource?): LineChartData? =
        buildLineChartData(context, source)

    // ---- files ----

    /** A downloaded sound or ringtone file. */
    @JvmStatic
    fun getFile(fileName: String): File = DownloadUtils.getDownloadFile(fileName)

    @JvmStatic
    fun getRingtoneFile(name: String): File = DownloadUtils.getDownloadFile(name)

    @JvmStatic
    fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int) {
        input.copyTo(output, bufferSize)
    }
}
