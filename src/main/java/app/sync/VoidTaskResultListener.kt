/*
 * Success listener for a Void Firebase task that resumes the waiting coroutine with SyncResult
 * code 1 and an empty message.
 */
package app.sync

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class VoidTaskResultListener<TResult>(val continuation: Continuation<SyncResult>) :
    OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {
        continuation.resume(
            SyncResult(
                1, ""
            )
        )
    }
}
