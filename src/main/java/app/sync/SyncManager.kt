/*
 * Entry points for account sync and for deleting the cloud backup zip. startSync must run on the
 * main thread. It checks network and sign-in, cancels any earlier sync job and any in-flight
 * Firebase transfers of remote_backup.json, and marks the status as started. It then builds the
 * worker by reflection and runs its sync(true) in a coroutine, whose result reaches the callback
 * only if that job is still active. deleteUserZipData wraps the Firebase delete in
 * suspendCoroutine, which VoidTaskResultListener or SyncFailureListener resumes, and maps result
 * codes 1 and 2 to onComplete or onError.
 */
package app.sync

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.core.lg.sync.SyncStatus
import com.google.firebase.storage.FirebaseStorage
import common.AppContextHolder
import common.NetworkUtils
import errors.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.SyncPrefs
import userdata.UserDataSyncListener
import userdata.UserDataWorker
import app.cytetro.api.CommonUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object SyncManager {

    /**
     * Current sync coroutine; the next startSync cancels it so that an older run can no longer
     * reach its callback.
     */
    var syncJob: Job? = null

    var backupJob: Job? = null

    fun startSync(context: Context, callback: UserDataSyncListener) {
        // The check throws instead of using the callback, because the callbacks here are called
        // directly and the launched coroutine also runs on Dispatchers.Main.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw SyncException("please call syncUserData in main thread!!")
        }
        // Failures before the worker starts set status 3 and go to the callback without throwing;
        // the thread check above is the only path that throws.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            SyncPrefs.updateSyncStatus(SyncStatus(3))
            callback.onSyncFailed(NetworkException())
            return
        }

        if (!CommonUtils.isSignedIn()) {
            SyncPrefs.updateSyncStatus(SyncStatus(3))
            val exception = SyncException("can't sync without a login user")
            callback.onSyncFailed(exception)
            return
        }

        CommonUtils.logEvent(AppContextHolder.getContext(), "account_sync_start", "")

        // Cancelling the previous job makes its isActive check below false, so only the latest run
        // reports a result.
        syncJob?.cancel()

        //取消备份上传任务及下载任务
        val downloadTasks = FirebaseStorage.getInstance().reference.activeDownloadTasks
        // Only transfers whose storage object name is exactly remote_backup.json are cancelled;
        // every other download keeps running.
        for (task in downloadTasks) {
            val path = task.snapshot.storage.name
            if (path.isNotEmpty()) {
                if (path == "remote_backup.json") {
                    task.cancel()
                }
            }
        }

        // Same name filter as the download loop, applied to active uploads.
        val uploadTasks = FirebaseStorage.getInstance().reference.activeUploadTasks
        for (task in uploadTasks) {
            val path = task.snapshot.storage.name
            if (path.isNotEmpty()) {
                if (path == "remote_backup.json") {
                    task.cancel()
                }
            }
        }

        // Status 1 marks a sync in progress; SyncUserDataWorker writes 2 on success and 3 on its
        // failure paths other than a version conflict.
        SyncPrefs.updateSyncStatus(SyncStatus(1))
        callback.onSyncStarted()

        // The worker is created by name through reflection. The class must extend
        // BaseSyncUserDataWorker and have a no-argument constructor, otherwise asSubclass or
        // newInstance throws and the Throwable catch yields null.
        val className = UserDataWorker::class.java.name
        val worker: BaseSyncUserDataWorker? = try {
            val workerClz = Class.forName(className)
            val clz = workerClz.asSubclass(BaseSyncUserDataWorker::class.java)
            clz.getDeclaredConstructor().newInstance()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

        if (worker != null) {
            // For SyncUserDataWorker, force=true skips the version-conflict stop, so a newer
            // remote backup is downloaded instead of failing the sync.
            syncJob = GlobalScope.launch(Dispatchers.Main) {
                val result = worker.sync(true)
                // False when a later startSync cancelled this job while sync was suspended, and
                // then neither callback runs. Example: two quick calls start jobs A and B, and A's
                // result is dropped even if it finishes after B starts.
                if (isActive) {
                    // Code 1 is success; any other code becomes a SyncException that carries the
                    // worker's message.
                    if (result.code == 1) {
                        callback.onSyncSucceeded()
                    } else {
                        callback.onSyncFailed(SyncException(result.message))
                    }
                }
            }
        } else {
            val exception = SyncException("can't get worker instance")
            callback.onSyncFailed(exception)
        }
    }

    /**
     * 删除firebase云端备份zip文件
     */
    fun deleteUserZipData(callback: SyncCallback?) {
        // Launched on Main so the callbacks run on the main thread; only the network check and
        // request setup run inside the IO block.
        GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                val context = AppContextHolder.getContext()
                suspendCoroutine<SyncResult> {
                    try {
                        val cm = context.getSystemService(
                            Context.CONNECTIVITY_SERVICE
                        )
                        var isConnected = false
                        // If the service is not a ConnectivityManager, isConnected stays false and
                        // the result is "no network" with code 2.
                        if (cm is ConnectivityManager) {
                            val networkInfo = cm.activeNetworkInfo
                            isConnected = networkInfo?.isConnected ?: false
                        }
                        if (!isConnected) {
                            it.resume(
                                SyncResult(
                                    2, "no network"
                                )
                            )
                        } else {
                            // Success resumes with code 1. Failure resumes with code 1 for the one
                            // error code SyncFailureListener treats as deleted, and with code 2
                            // otherwise.
                            FirebaseStorage.getInstance().reference
                                .child(CommonUtils.getUserDataZipPath())
                                .delete()
                                .addOnSuccessListener(
                                    VoidTaskResultListener<Void>(continuation = it)
                                ).addOnFailureListener(
                                    SyncFailureListener(continuation = it)
                                )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Setup errors still resume with code 2, so the suspended coroutine is
                        // never left waiting.
                        it.resume(
                            SyncResult(
                                2, e.message
                            )
                        )
                    }
                }
            }
            // A cancelled launch skips both callbacks, and a null callback turns the delete into
            // fire-and-forget.
            if (isActive) {
                if (result.code == 1) {
                    callback?.onComplete()
                } else if (result.code == 2) {
                    val exception: Exception = SyncException(result.message)
                    callback?.onError(exception)
                }
            }
        }
    }

    /**
     * Result callback for deleteUserZipData: onComplete for code 1, and onError with a
     * SyncException for code 2.
     */
    interface SyncCallback {
        fun onComplete()
        fun onError(error: Exception)
    }
}
