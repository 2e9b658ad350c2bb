/*
 * Implements several unrelated callback interfaces in one class, and each callback casts the
 * wrapped value to the type it needs before acting on its argument. The work covers copying a
 * download into a file and reporting checksum errors, grouping cursor rows by id, registering
 * breadcrumb handlers, chaining config-cache reads, starting the sleep monitor service and
 * releasing a latch. If the value does not match the callback that fires, the cast fails at that
 * point.
 */
package app.ads

import analytics.EventLogger
import android.content.Intent
import android.database.Cursor
import android.os.Build
import androidx.core.net.toFile
import androidx.compose.ui.platform.x_2
import androidx.lifecycle.Observer
import callback.ValueConsumer
import checksum.Md5MismatchException
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.cytevex.widget.calendarview.CalendarView
import config.AppGlobals
import y7.DownloadResult
import errors.ErrorUtils
import io.flutter.plugin.common.BasicMessageChannel
import logging.SleepLogger
import report.StatusReporter
import settings.SleepSettings
import java.io.File
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import melvilor.sleeptracker.sleep.sleepmusic.tracker.SleepActivity
import melvilor.sleeptracker.sleep.sleepmusic.tracker.service.SleepMonitorService
import tracking.AdRevenueTracker

// Wraps a single value; each implemented callback casts it to the type that callback expects.
class CallbackAdapter : BasicMessageChannel.Reply<Any?>, ValueConsumer, SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Function<Any?, Any?>, BreadcrumbSource, Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Boolean>, Observer<Any?>, CalendarView.f_2 {
    val value: Any
    constructor(value: Any) { this.value = value }

    /**
     * Copies the cache entry into value only when value's file is missing or empty and the
     * download succeeded, so an existing non-empty file is never overwritten. Copy errors are
     * logged and swallowed.
     */
    override fun accept(obj: Any?) {
        val tmpFile = value as File
        val downloadResult = obj as DownloadResult
        if (!tmpFile.exists() || tmpFile.length() <= 0L) {
            if (downloadResult.success) {
                try {
                    val head = downloadResult.cacheEntry
                    if (head != null) {
                        val top = head.toFile()!!
                        top.copyTo(tmpFile, true)
                    }
                } catch (v: Exception) {
                    v.printStackTrace()
                    AdRevenueTracker.logEvent(
                        "download_copy_exception",
                        v.javaClass.getSimpleName() + ": " + v.message
                    )
                }
            }
        }
        // This check runs whether or not the copy happened. Only checksum mismatches are reported;
        // other failures are ignored here.
        if (!downloadResult.success) {
            val error: Throwable? = downloadResult.error
            if (error is Md5MismatchException) {
                val detail = "audio[" + downloadResult.audio + "], " + error.message
                AdRevenueTracker.log("上报校验错误：" + detail + ", url[" + downloadResult.url + ']')
                // The event keeps only the first 29 characters of the URL, while the log line
                // above keeps the full URL.
                AdRevenueTracker.logEvent(
                    "audio_md5_error",
                    detail + ", url[" + downloadResult.url.take(29) + ']'
                )
            }
        }
    }

    /**
     * Fills the map held in value, grouping rows by the id in column 0. For example, rows (7, a,
     * b) and (7, c, d) leave map[7] holding two Metadata entries. Existing sets are extended, not
     * replaced, and the result is always null.
     */
    override fun apply(obj: Any?): Any? {
        val hashMap = value as MutableMap<Long, MutableSet<SQLiteEventStore.Metadata>>
        val cursor = obj as Cursor
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var set = hashMap[id]
            if (set == null) {
                set = HashSet()
                hashMap[id] = set
            }
            set.add(SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    override fun reply(reply: Any?) {
        (value as Function0<*>?)!!.invoke()
    }

    override fun execute(): Any? {
        return (value as y8.c_2?)!!.b()
    }

    /**
     * Locks the proxy so the disabled-source check and the registration see the same source. While
     * that source is disabled the listener is also kept in the proxy's list, and it is always
     * registered with the current source.
     */
    override fun registerBreadcrumbHandler(listener: BreadcrumbHandler?) {
        val proxy = value as AnalyticsDeferredProxy
        synchronized(proxy) {
            if (proxy.breadcrumbSource is DisabledBreadcrumbSource) {
                proxy.breadcrumbHandlerList.add(listener)
            }
            proxy.breadcrumbSource.registerBreadcrumbHandler(listener)
        }
    }

    /**
     * Ignores the incoming result, waits until both cache reads finish, whether they succeed or
     * fail, and then continues on the config executor.
     */
    override fun then(obj: Any?): Task<Boolean> {
        val remoteConfig = value as FirebaseRemoteConfig
        val unusedResult: Void? = obj as Void?
        val fetchedConfigsTask: Task<ConfigContainer> = remoteConfig.fetchedConfigsCache.get()
        val activatedConfigsTask: Task<ConfigContainer> = remoteConfig.activatedConfigsCache.get()
        return Tasks.whenAllComplete(fetchedConfigsTask, activatedConfigsTask)
            .continueWithTask(remoteConfig.executor, uf.e_2(remoteConfig, fetchedConfigsTask, activatedConfigsTask))
    }

    /**
     * A value of -1 first logs the current sleep status and sends a status report; any value then
     * starts the monitor service.
     */
    override fun onChanged(obj: Any?) {
        val sleepActivity = value as SleepActivity
        val intValue = obj as Int
        if (intValue == -1) {
            SleepLogger.log(x_2.q("", "") + SleepSettings.currentStatus() + x_2.q("", ""))
            StatusReporter.report(AppGlobals.instance())
        }
        try {
            // API 26 and later use startForegroundService and older versions use startService. A
            // failure to start is logged, not rethrown.
            if (Build.VERSION.SDK_INT >= 26) {
                sleepActivity.startForegroundService(Intent(sleepActivity, SleepMonitorService::class.java))
            } else {
                sleepActivity.startService(Intent(sleepActivity, SleepMonitorService::class.java))
            }
        } catch (e: Exception) {
            EventLogger.log(sleepActivity, x_2.q("", "") + ErrorUtils.describe(e))
        }
    }

    /**
     * Counts down the latch whatever the task's outcome, so a waiter is released on failure as
     * well as on success.
     */
    override fun then(task: Task<Any?>): Any? {
        (value as CountDownLatch?)!!.countDown()
        return null
    }
}
