/*
 * Sync worker that reconciles local user data with the zip backup in Firebase Storage. sync first
 * reads the remote generation. It reuses the local download cache when the stored generation
 * matches; otherwise it downloads the zip, but refuses an unmatched remote unless forced.
 * mergeData runs on IO and decides the rest: -1 fails, 0 finishes, and any other value zips and
 * uploads the merged folder and stores its new generation. Each successful end writes status 2 and
 * last_sync_completed_time.
 */
package app.sync

import android.net.Uri
import androidx.core.lg.sync.SyncStatus
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.SyncPrefs
import app.cytetro.api.CommonUtils
import zip.ZipUtils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

open class SyncUserDataWorker : BaseSyncUserDataWorker() {

    /**
     * The metadata request is awaited before anything else, and any failed read yields an empty
     * generation rather than an error.
     */
    override suspend fun sync(force: Boolean): SyncResult {
        // generation of the remote backup, empty when it can't be read
        val generation = suspendCoroutine<String> { cont ->
            FirebaseStorage.getInstance().reference.child(CommonUtils.getUserDataZipPath())
                .metadata
                .addOnCompleteListener { task ->
                    cont.resume(if (task.isSuccessful) task.result?.generation ?: "" else "")
                }
        }
        try {
            var useCache = false
            if (generation.isNotEmpty()) {
                val cacheGeneration =
                    SyncPrefs.getPreferences().getString("sync_remote_generation", "") ?: ""
                // Example: remote "7" with stored "7" reuses the cache and skips the download;
                // stored "5" falls through to the conflict check below.
                if (cacheGeneration == generation) {
                    readRemoteDataFromCache()
                    useCache = true
                }
            }
            if (!useCache) {
                // Only a non-forced sync with a known remote generation stops here; an empty
                // generation or force=true always goes on to download.
                if (generation.isNotEmpty() && !force) {
                    throw DataVersionConflictException()
                }
                downloadRemoteData(generation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A version conflict leaves the status untouched, while other read or download errors
            // write status 3; both return code 2 with the exception message.
            if (e !is DataVersionConflictException) {
                SyncPrefs.updateSyncStatus(SyncStatus(3))
            }
            return SyncResult(2, e.message)
        }
        // This call sits outside the try, so an exception from mergeData propagates out of sync
        // instead of becoming a SyncResult.
        val mergeResult = withContext(Dispatchers.IO) { mergeData() }
        if (mergeResult == -1) {
            SyncPrefs.updateSyncStatus(SyncStatus(3))
            return SyncResult(2, "merge data error")
        }
        // Any value other than -1 and 0 leads to an upload; for example, 1 uploads and 0 takes the
        // else branch.
        if (mergeResult != 0) {
            //上传合并数据
            val context = context
            // The upload listeners and the catch are the only places that resume this
            // continuation, so each path must resume exactly once.
            return suspendCoroutine { cont ->
                try {
                    ZipUtils.zipFolder(
                        CommonUtils.createUserDataDir(context, "merged_data_files"),
                        CommonUtils.createUserDataFile(context, "merged_data.zip")
                    ) { }
                    // The upload goes to the same path that sync reads metadata from and that
                    // downloadRemoteData fetches.
                    val remoteFile = FirebaseStorage.getInstance().reference.child(
                        CommonUtils.getUserDataZipPath())
                    val localFile = CommonUtils.createUserDataFile(context, "merged_data.zip")
                    val mUri = Uri.fromFile(localFile)
                    // On success the new generation is saved before the status, so the next sync
                    // sees it as matching and reads the cache instead of downloading its own
                    // upload.
                    remoteFile.putFile(mUri)
                        .addOnProgressListener { }
                        .addOnSuccessListener { snapshot ->
                            SyncPrefs.getPreferences().edit()
                                .putString("sync_remote_generation", snapshot.metadata?.generation ?: "")
                                .commit()
                            val status = SyncStatus(2)
                            SyncPrefs.updateSyncStatus(status)
                            // last_sync_completed_time reuses the status object's time, so both
                            // records agree.
                            SyncPrefs.getPreferences().edit()
                                .putLong("last_sync_completed_time", status.time).commit()
                            cont.resume(SyncResult(1, ""))
                        }
                        .addOnFailureListener { e ->
                            e.printStackTrace()
                            SyncPrefs.updateSyncStatus(SyncStatus(3))
                            cont.resume(SyncResult(2, e.message))
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                    SyncPrefs.updateSyncStatus(SyncStatus(3))
                    cont.resume(SyncResult(2, e.message))
                }
            }
        } else {
            //succeed
            val s = SyncStatus(2)
            SyncPrefs.updateSyncStatus(s)
            SyncPrefs.getPreferences().edit().putLong("last_sync_completed_time", s.time).commit()
            return SyncResult(1, "")
        }
    }

    /**
     * Saves the zip to remote_data.zip, the file that readRemoteDataFromCache unzips, and resumes
     * with Unit on success or with an exception.
     */
    suspend fun downloadRemoteData(generation: String): Any = suspendCoroutine { cont ->
        try {
            val userDataRemoteJsonFile = FirebaseStorage.getInstance().reference.child(
                CommonUtils.getUserDataZipPath())
            val localFile = CommonUtils.createUserDataFile(context, "remote_data.zip")
            val mUri = Uri.fromFile(localFile)
            userDataRemoteJsonFile.getFile(mUri)
                .addOnProgressListener { }
                .addOnSuccessListener {
                    // The generation is stored only after the file arrives; an empty one can never
                    // match later, because the cache check needs a non-empty generation.
                    SyncPrefs.getPreferences().edit()
                        .putString("sync_remote_generation", generation).commit()
                    cont.resume(Unit)
                }
                .addOnFailureListener { e ->
                    // With no backup yet there is nothing to fetch: the merge goes on with local data.
                    if ((e as? StorageException)?.errorCode == StorageException.ERROR_OBJECT_NOT_FOUND) cont.resume(Unit)
                    else cont.resumeWithException(e)
                }
        } catch (e: Exception) {
            e.printStackTrace()
            // Setup errors are replaced by a generic SyncException, which sync's catch turns into
            // code 2 with status 3.
            cont.resumeWithException(SyncException("getFirebaseBackup error"))
        }
    }

    /**
     * 读取已有备份数据流程
     */
    suspend fun readRemoteDataFromCache(): Any {
        val context = context
        return suspendCoroutine { cont ->
            try {
                // listFiles returns null when the directory is missing or unreadable, and both
                // null and empty trigger the unzip.
                val remoteCacheFiles = CommonUtils.getUserDataDownloadDir(context).listFiles()
                // The download is unzipped only into an empty download folder, and existing files
                // are used as they are. An unzip error fails the read, so no merge runs.
                if (remoteCacheFiles == null || remoteCacheFiles.isEmpty()) {
                    val localFile = CommonUtils.createUserDataFile(context, "remote_data.zip")
                    ZipUtils.unzipFile(
                        localFile,
                        CommonUtils.getUserDataDownloadDir(context).absolutePath,
                        onSuccess = {
                            cont.resume(Unit)
                        },
                        onError = { _ ->
                            cont.resumeWithException(SyncException("getRemoteDataFromLocalCache error"))
                        })
                } else {
                    // Resumes with an empty string rather than Unit; sync ignores the value either
                    // way.
                    cont.resume("")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                cont.resumeWithException(SyncException("getRemoteDataFromLocalCache error"))
            }
        }
    }

    /**
     * Merge result: -1 on error, 0 when nothing needs uploading, otherwise the merged data is uploaded.
     */
    open fun mergeData(): Int {
        throw NullPointerException()
    }
}
