package app.util

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import app.model.Entry
import java.util.Calendar
import java.util.Locale
import utils.CommonUtils as Present

/**
 * Calendar fields of timestamps (device time zone, months from 1) and a few small helpers. An
 * instance is the mix editor's page selection listener (MixCustomActivity hands one to its pages).
 */
class CommonUtils : app.mix.custom.PlayCustomSoundAdapter2.SelectionListener {

    companion object {

        private fun calendar(time: Long): Calendar = Calendar.getInstance().apply { timeInMillis = time }

        @JvmStatic
        fun getYear(time: Long): Int = calendar(time)[Calendar.YEAR]

        @JvmStatic
        fun getMonth(time: Long): Int = calendar(time)[Calendar.MONTH] + 1

        @JvmStatic
        fun getDayOfMonth(time: Long): Int = calendar(time)[Calendar.DAY_OF_MONTH]

        @JvmStatic
        fun getDay(time: Long): Int = getDayOfMonth(time)

        @JvmStatic
        fun yearOf(time: Long): Int = getYear(time)

        @JvmStatic
        fun monthOf(time: Long): Int = getMonth(time)

        @JvmStatic
        fun dayOf(time: Long): Int = getDayOfMonth(time)

        /** 1 Sunday to 7 Saturday. */
        @JvmStatic
        fun getDayOfWeek(time: Long): Int = calendar(time)[Calendar.DAY_OF_WEEK]

        /** Midnight at the start of the day: the key the day's records are grouped under. */
        @JvmStatic
        fun dayKeyOf(time: Long): Long = calendar(time).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        /** Midnight at the start of the week holding the time. */
        @JvmStatic
        fun getStartOfWeek(time: Long): Long {
            val cal = calendar(dayKeyOf(time))
            while (cal[Calendar.DAY_OF_WEEK] != cal.firstDayOfWeek) cal.add(Calendar.DAY_OF_MONTH, -1)
            return cal.timeInMillis
        }

        /** Midnight on the first day of the month holding the time. */
        @JvmStatic
        fun getStartOfMonth(time: Long): Long =
            calendar(dayKeyOf(time)).apply { set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis

        @JvmStatic
        fun stackTraceToString(error: Throwable): String = Log.getStackTraceString(error)

        /** A new list of copies of the sounds, so edits do not touch the original. */
        @JvmStatic
        fun copyList(entries: List<Entry>?): ArrayList<Entry> {
            val copy = ArrayList<Entry>(entries?.size ?: 0)
            entries?.forEach { copy.add(Entry(it)) }
            return copy
        }

        /** The view the activity set as its content. */
        @JvmStatic
        fun findRootView(activity: Activity): View = Present.findContentChildView(activity)

        @JvmStatic
        fun getLocalizedString(locale: Locale, resId: Int, context: Context): String =
            Present.getLocalizedString(locale, resId, context)
    }
}
