/*
 * Casts the stored target and each incoming item to the types one callback interface expects, then
 * routes them to Android, database, download-listener or calendar code. The overrides share no
 * state apart from the target. Each one casts the target to a different type, so an instance works
 * only for the callback that matches the object it was built with. Any other callback fails with a
 * ClassCastException when it is invoked. The calendar callback depends on the insertion order of
 * the map it receives. The download callback depends on the registry lock for its notify-once
 * behaviour.
 */
package app.bridge

import actions.Action
import android.content.ClipData
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.activity.i_2
import androidx.lifecycle.Observer
import app.ads.AdLoadApi
import app.callback.EventListener
import app.download.listener.DownloadConfig
import app.download.listener.ListenerRegistry
import app.history.TrackerFragment
import calendarutils.CalendarUtil
import com.cytevex.widget.calendarview.CalendarView
import com.cytevex.widget.calendarview.e_2
import contentcompat.ClipDataCompat
import contentcompat.MixSoundFragment
import app.util.CommonUtils
import w7.CancelledException
import y7.DownloadResult
import events.Events
import eventstore.MetricsStore
import functions.LazyInitializer
import listutils.ListUtils
import logging.AdRevenueTracker
import melvilor.sleeptracker.sleep.sleepmusic.R
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import sleepstats.SleepTimeUtils

/** Shared callback object; [target] holds the captured value each callback casts to its own type. */
class TargetBridge(val target: Any) : DecorationMode, Events.ResultListener, Action, MetricsStore.Mapper, Observer<Any?> {
    /**
     * Returns true only when MixSoundFragment.receiveContent returns null for the ClipData built
     * from the IME content. Returns false early if the permission request throws.
     */
    override fun commitContent(inputContentInfo: ContentInfo, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        // On SDK 25 and above, when bit 1 of flags is set, the permission request must succeed
        // before the platform InputContentInfo is stored in the extras. In every other case opts
        // is passed through unchanged, including when it is null.
        val extras = if (Build.VERSION.SDK_INT >= 25) {
            if (flags and 1 != 0) {
                try {
                    inputContentInfo.impl.requestPermission()
                } catch (exception: Exception) {
                    Log.w(
                        "InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception
                    )
                    // A failed permission request stops the commit here, so no content reaches the
                    // view.
                    return false
                }
                val inputContentInfo2 = inputContentInfo.impl.getInputContentInfo() as InputContentInfo
                var opts = opts
                // Copies opts, or starts an empty Bundle when it is null, so the caller's bundle
                // is never modified.
                opts =
                    if (opts == null) Bundle()
                    else Bundle(opts)
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo2)
                opts
            } else opts
        } else opts
        val impl = inputContentInfo.impl
        // The ClipData holds exactly one item: the content URI, labelled with the content's
        // description.
        val clipData = ClipData(impl.getDescription(), ClipData.Item(impl.getContentUri()))
        // The builder implementation is chosen by SDK level. Both get the same clip, link URI and
        // extras.
        val compat =
            if (Build.VERSION.SDK_INT >= 31) ClipDataCompat.BuilderApi31(clipData, 2)
            else ClipDataCompat.BuilderApi21(clipData, 2)
        compat.setLinkUri(impl.getLinkUri())
        compat.setExtras(extras)
        return MixSoundFragment.receiveContent(view, compat.build()) == null
    }

    override fun accept(item: Any?) {
        // The target string is the value handed to every listener on success.
        val v = target as String
        val download = item as DownloadResult
        val download1 = DownloadConfig.download
        // Results that are neither successful nor cancelled are logged and reported as failures.
        // Cancelled results are neither logged nor reported.
        if (download.success) {
            AdRevenueTracker.logInfo(download.prefix + "" + download.url + " " + download.message + "]")
            val registry = ListenerRegistry.registry
            val s = download.url
            // Lookup, dispatch and removal all run under the registry lock. A concurrent caller
            // holding the same lock therefore cannot see listeners that are half-notified.
            synchronized(registry) {
                val listeners: Array<EventListener?>? = i_2.l(s, ListenerRegistry.allListeners())
                if (listeners != null) {
                    for (listener in listeners) {
                        if (listener != null) {
                            listener.onEvent(s, v)
                        }
                    }
                    // The URL's entry is removed only after listeners were found and called. A
                    // later result for the same URL then finds nothing to notify.
                    registry.remove(s)
                }
            }
        } else if (download.error !is CancelledException) {
            AdRevenueTracker.logError(download.prefix + "" + download.url + " " + download.message + "]")
            val registry = ListenerRegistry.registry
            val s = download.url
            // Passes the result's own message and the error's message; the second is null when no
            // error object is present.
            registry.notifyFailure(s, download.message, download.error?.message)
        }
    }

    /**
     * Runs two statements in order: clears every row of log_event_dropped, then stamps the current
     * time as the last upload. Always returns null.
     */
    override fun apply(item: Any?): Any? {
        val metricsStore = target as MetricsStore
        val sQLiteDatabase = item as SQLiteDatabase
        val lock = MetricsStore.lock
        val compileStatement = sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped")
        compileStatement.execute()
        // The time comes from the store's own time source. It is inlined into the SQL text as a
        // number rather than bound as a parameter.
        val dropEvents = metricsStore.timeSource.now()
        val compileStatement2 =
            sQLiteDatabase.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=$dropEvents")
        compileStatement2.execute()
        return null
    }

    /**
     * The item argument is ignored; running only invokes the target initializer.
     */
    override fun run(item: Any?) {
        val callback = target as LazyInitializer<*>
        val adLoadApi = AdLoadApi.codec
        callback.invoke()
    }

    /**
     * An empty map causes no work at all, and journalFlag keeps its previous value.
     */
    override fun onChanged(item: Any?) {
        val trackerFragment = target as TrackerFragment
        val linkedHashMap = item as LinkedHashMap<String, ArrayList<UserDataSource>>
        val tag = TrackerFragment.TAG
        // The range comes from insertion order. With keys A, B, C, the start is the first entry of
        // A's list and the end is the last entry of C's list.
        if (linkedHashMap.size > 0) {
            val values = linkedHashMap.values
            val lists = values.toTypedArray()
            val firstList = lists[0]
            val lastList = lists[linkedHashMap.size - 1]
            val startTime = SleepTimeUtils.getTimestamp(ListUtils.first(firstList))
            val endTime = SleepTimeUtils.getTimestamp(ListUtils.last(lastList))
            val calendarView = trackerFragment.findCachedViewById(R.id.calendarView) as CalendarView
            val startYear = CommonUtils.getYear(startTime)
            val startMonth = CommonUtils.getMonth(startTime)
            val startDay = CommonUtils.getDayOfMonth(startTime)
            val endYear = CommonUtils.getYear(endTime)
            val endMonth = CommonUtils.getMonth(endTime)
            val endDay = CommonUtils.getDayOfMonth(endTime)
            val startCalendar = e_2()
            startCalendar.n = startYear
            startCalendar.o = startMonth
            startCalendar.p = startDay
            val endCalendar = e_2()
            endCalendar.n = endYear
            endCalendar.o = endMonth
            endCalendar.p = endDay
            val startKey = startCalendar.toString()
            val endKey = endCalendar.toString()
            // The range and keys are applied only when the start key string does not compare
            // greater than the end key. The selected-date handling below runs either way.
            if (startKey.compareTo(endKey) <= 0) {
                calendarView.n.e(startYear, startMonth, startDay, endYear, endMonth, endDay)
                val arrayList = ArrayList<String>()
                // The map keys are copied into a new list, so later changes to the map do not
                // reach the calendar.
                arrayList.addAll(linkedHashMap.keys)
                calendarView.p.B(arrayList)
                val calendarViewDelegate = calendarView.n
                // The delegate's m0 is reset and copied into n0 only when calendarView.a rejects
                // its current m0.
                if (!calendarView.a(calendarViewDelegate.m0)) {
                    calendarViewDelegate.m0 = calendarViewDelegate.d()
                    calendarViewDelegate.f()
                    calendarViewDelegate.n0 = calendarViewDelegate.m0
                }
                val weekViewPager = calendarView.p
                weekViewPager.s0 = true
                weekViewPager.B(weekViewPager.x0)
                weekViewPager.s0 = false
                // The week view refresh and listener callbacks happen only while the week pager is
                // visible.
                if (weekViewPager.visibility == View.VISIBLE) {
                    val calendarDay = weekViewPager.u0.m0
                    weekViewPager.D(calendarDay)
                    val calendarSelectListener = weekViewPager.u0.j0
                    calendarSelectListener?.b(calendarDay, false)
                    val calendarInterceptListener = weekViewPager.u0.i0
                    calendarInterceptListener?.a(calendarDay, false)
                    val position = CalendarUtil.getWeekPosition(calendarDay, weekViewPager.u0.b)
                    weekViewPager.v0.h(position)
                }
            }
            // The end date becomes the default selection only when nothing is selected yet, so an
            // existing selection survives a data refresh.
            if (trackerFragment.selectedDate == null) {
                val newDate = e_2()
                trackerFragment.selectedDate = newDate
                newDate.n = CommonUtils.getYear(endTime)
                val calendarDay2 = trackerFragment.selectedDate
                calendarDay2?.o = CommonUtils.getMonth(endTime)
                val calendarDay3 = trackerFragment.selectedDate
                calendarDay3?.p = CommonUtils.getDayOfMonth(endTime)
            }
            val calendarDay4 = trackerFragment.selectedDate
            if (calendarDay4 != null) {
                val view = trackerFragment.findCachedViewById(R.id.calendarView) as CalendarView
                view.b(calendarDay4.n, calendarDay4.o, calendarDay4.p, true)
            }
            // Cleared after every non-empty update, whether or not the range was applied.
            trackerFragment.journalFlag = false
        }
    }
}
