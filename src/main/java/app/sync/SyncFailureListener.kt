/*
 * Failure listener that turns a failed Firebase task into a SyncResult for a suspended coroutine.
 * It gives code 1 with an empty message for the one storage error code treated as deleted, and
 * code 2 with the exception message for any other error.
 */
package app.sync

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.storage.StorageException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SyncFailureListener(val continuation: Continuation<SyncResult>) : OnFailureListener {
    override fun onFailure(it: Exception) {
        // a remote object that doesn't exist counts as deleted
        val isOK = it is StorageException && it.errorCode == -13010
        if (isOK) {
            continuation.resume(
                SyncResult(
                    1, ""
                )
            )
        } else {
            continuation.resume(
                SyncResult(
                    2, it.message
                )
            )
        }
    }
}
