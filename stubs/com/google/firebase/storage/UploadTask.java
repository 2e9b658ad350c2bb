// Stand-in for Firebase Storage's UploadTask (not served here).
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask(TaskSnapshot snapshot, Exception error) {
        super(snapshot, error);
    }

    /**
     * Unlike Firebase's, this snapshot reports no byte counts or session URI.
     */
    public static class TaskSnapshot {
        private final StorageReference storage;
        private final StorageMetadata metadata;

        TaskSnapshot(StorageReference storage, StorageMetadata metadata) {
            this.storage = storage;
            this.metadata = metadata;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }
}
