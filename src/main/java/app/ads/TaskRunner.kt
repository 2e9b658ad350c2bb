/*
 * Adapts one wrapped target to several callbacks, each casting it to the type it needs. apply
 * either posts a gzipped JSON request and turns the outcome into a status response, or records
 * dropped-event counts read from a cursor. onChanged either forwards to a function or refreshes a
 * tracker list. then either mirrors a task into a completion source or finishes activating remote
 * config. The message handler and execute do not depend on type.
 */
package app.ads

import android.database.Cursor
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import com.google.android.datatransport.cct.CctTransportBackend
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.encoders.EncodingException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import io.flutter.plugin.common.BasicMessageChannel
import messaging.describeError
import org.json.JSONException
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import app.history.TrackerFragment
import model.AudioItem

// type selects which wrapped operation apply, onChanged and then perform on target.
class TaskRunner(val target: Any, val type: Int) : BasicMessageChannel.MessageHandler<Any?>,
    SynchronizationGuard.CriticalSection<Any?>, SQLiteEventStore.Function<Any?, Any?>, Continuation<Any?, Any?>,
    Observer<Any?> {

    /**
     * Replies with a one-element list holding whether the first argument is contained, or with
     * describeError's result if the check throws.
     */
    override fun onMessage(obj: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val shared = target as SharedPrefReader
        val first = (obj as List<*>)[0] as String
        val payload = try {
            listOf(shared.contains(first))
        } catch (error: Throwable) {
            describeError(error)
        }
        reply.reply(payload)
    }

    override fun apply(obj: Any?): Any? {
        // The type 1 branch returns or throws on every path, so only other types reach the cursor
        // handling below.
        when (type) {
            1 -> {
                val backend = target as CctTransportBackend
                val request = obj as CctTransportBackend.HttpRequest
                val url = request.url
                val requestTag = v8.a_2.c("CctTransportBackend")
                if (Log.isLoggable(requestTag, 4)) {
                    Log.i(
                        requestTag,
                        String.format(
                            "Making request to: %s",
                            url
                        )
                    )
                }
                // Redirects are not followed: a 301, 302 or 307 is handed back with its Location
                // URL instead. The connect timeout is 30000 ms, and the read timeout comes from
                // the backend.
                val httpConnection = request.url.openConnection() as HttpURLConnection
                httpConnection.connectTimeout = 30000
                httpConnection.readTimeout = backend.readTimeout
                httpConnection.doOutput = true
                httpConnection.instanceFollowRedirects = false
                httpConnection.requestMethod = "POST"
                httpConnection.setRequestProperty(
                    "User-Agent",
                    String.format("datatransport/%s android/", "3.1.9")
                )
                httpConnection.setRequestProperty("Content-Encoding", "gzip")
                httpConnection.setRequestProperty("Content-Type", "application/json")
                httpConnection.setRequestProperty("Accept-Encoding", "gzip")
                // The key header is sent only when the request carries a key.
                val apiKey = request.apiKey
                if (apiKey != null) {
                    httpConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // Encodes the body straight through a gzip stream, which matches the
                    // Content-Encoding header set above. The use blocks close both streams even
                    // when encoding fails.
                    httpConnection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gZIPOutputStream ->
                            backend.dataEncoder.encode(
                                request.requestBody,
                                BufferedWriter(OutputStreamWriter(gZIPOutputStream))
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    // Connection failures become status 500 and encoding or other write failures
                    // become 400, with no redirect and no wait time. These two catches must stay
                    // ahead of the IOException one, because both are IOExceptions and would
                    // otherwise be reported as 400.
                    v8.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e2: UnknownHostException) {
                    v8.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e2)
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e3: EncodingException) {
                    v8.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e3)
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                } catch (e4: IOException) {
                    v8.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e4)
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                }
                val responseCode = httpConnection.responseCode
                val statusTag = v8.a_2.c("CctTransportBackend")
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                v8.a_2.a(
                    httpConnection.getHeaderField("Content-Type"),
                    "CctTransportBackend",
                    "Content-Type: %s"
                )
                v8.a_2.a(
                    httpConnection.getHeaderField("Content-Encoding"),
                    "CctTransportBackend",
                    "Content-Encoding: %s"
                )
                // For example, a 302 with Location set yields HttpResponse(302, that URL, 0), and
                // a 503 yields HttpResponse(503, null, 0) without reading the body.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    return CctTransportBackend.HttpResponse(
                        responseCode,
                        URL(httpConnection.getHeaderField("Location")),
                        0L
                    )
                }
                if (responseCode != 200) {
                    return CctTransportBackend.HttpResponse(responseCode, null, 0L)
                }
                // Only a 200 reaches here. The body is unzipped only when the server labels it
                // gzip, then parsed as a log response whose next-request wait becomes the third
                // response field.
                httpConnection.inputStream.use { inputStream ->
                    val inputStream2: InputStream = if ("gzip" == httpConnection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                    inputStream2.use {
                        val logResponse = LogResponse.fromJson(
                            BufferedReader(InputStreamReader(inputStream2))
                        )
                        val long = logResponse.nextRequestWaitMillis
                        return CctTransportBackend.HttpResponse(responseCode, null, long)
                    }
                }
            }
        }
        // Each cursor row gives a count in column 0 and a log source in column 1. A row (3, src)
        // records 3 events dropped from src for reaching max retries.
        val eventStore = target as SQLiteEventStore
        val cursor = obj as Cursor
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            eventStore.recordLogEventDropped(
                count.toLong(),
                LogEventDropped.Reason.MAX_RETRIES_REACHED,
                cursor.getString(1)
            )
        }
        return null
    }

    /**
     * Schedules every active context loaded from the store, passing 1 as the second argument, and
     * returns null.
     */
    override fun execute(): Any? {
        val workInitializer = target as WorkInitializer
        for (next in workInitializer.store.loadActiveContexts()) {
            workInitializer.scheduler.schedule(next, 1)
        }
        return null
    }

    override fun onChanged(obj: Any?) {
        when (type) {
            6 -> {
                (target as Function1<Any?, Any?>).invoke(obj)
                return
            }
        }
        val trackerFragment = target as TrackerFragment
        // A null list changes nothing. A new list replaces the items only while the adapter is not
        // playing; the player is paused and reset either way.
        val list = obj as MutableList<AudioItem>?
        if (list != null) {
            val adapter = trackerFragment.sampleAdapter
            if (!adapter.isPlaying) {
                adapter.items = list
            }
            val player = adapter.player
            if (player != null) {
                if (player.isPlaying()) {
                    player.pause()
                }
                // The path is cleared, progress zeroed and needsReload set only when a path was
                // set, so an idle player is left as it is.
                if (!TextUtils.isEmpty(player.currentPath)) {
                    player.currentPath = ""
                    player.progress = 0
                    player.needsReload = true
                }
            }
            // Redraws every current row: with 5 items this notifies range 0 to 5 with no payload.
            val size = adapter.items.size
            adapter.notifyItemRangeChanged(0, size, null)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        when (type) {
            // Unlike the try variants, setResult and setException throw if the source is already
            // complete. A task that failed without an exception, such as a cancelled one, leaves
            // the source unset.
            4 -> {
                val completionSource = target as TaskCompletionSource<Any?>
                if (task.isSuccessful) {
                    completionSource.setResult(task.result)
                } else if (task.exception != null) {
                    completionSource.setException(task.exception!!)
                }
                return null
            }
        }
        // Other types finish config activation. On success the fetched cache is emptied: its
        // in-memory task is reset under the cache's lock and its stored copy is cleared.
        val remoteConfig = target as FirebaseRemoteConfig
        var activated: Boolean = false
        if (task.isSuccessful) {
            val configCacheClient = remoteConfig.fetchedConfigsCache
            synchronized(configCacheClient) { configCacheClient.cachedContainerTask = Tasks.forResult(null) }
            configCacheClient.storageClient.clear()
            // A non-null result's experiments replace the A/B testing ones when that component
            // exists. Parse and A/B errors are only logged, so activation still counts as done.
            if (task.result != null) {
                val container = task.result as ConfigContainer?
                val jSONArray = container!!.abtExperiments
                val abTesting = remoteConfig.firebaseAbt
                if (abTesting != null) {
                    try {
                        abTesting.replaceAllExperiments(FirebaseRemoteConfig.toExperimentInfoMaps(jSONArray))
                    } catch (e: JSONException) {
                        Log.e(
                            "FirebaseRemoteConfig",
                            "Could not parse ABT experiments from the JSON response.",
                            e
                        )
                    } catch (e2: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2)
                    }
                }
            } else {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Activated configs written to disk are null."
                )
            }
            // Returns true for any successful task, even one with a null result. A failed task
            // returns false and leaves the caches untouched.
            activated = true
        }
        return activated
    }
}
