// Stand-in for Firebase Storage's StorageTask (not served here): the transfer is done when the task
// is made, so listeners are called at once with its outcome; there is no progress.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public abstract class StorageTask<S> {
    private final S snapshot;
    private final Exception error;

    StorageTask(S snapshot, Exception error) {
        this.snapshot = snapshot;
        this.error = error;
    }

    public S getSnapshot() {
        return snapshot;
    }

    public boolean cancel() {
        return false;
    }

    public StorageTask<S> addOnProgressListener(OnProgressListener<? super S> listener) {
        return this;
    }

    public StorageTask<S> addOnSuccessListener(OnSuccessListener<? super S> listener) {
        if (error == null) {
            listener.onSuccess(snapshot);
        }
        return this;
    }

    public StorageTask<S> addOnFailureListener(OnFailureListener listener) {
        if (error != null) {
            listener.onFailure(error);
        }
        return this;
    }
}
