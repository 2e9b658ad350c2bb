// Stand-in for Firebase Storage's FileDownloadTask (not served here).
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask(TaskSnapshot snapshot, Exception error) {
        super(snapshot, error);
    }

    /**
     * Unlike Firebase's, this snapshot reports no byte counts.
     */
    public static class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        public StorageReference getStorage() {
            return storage;
        }
    }
}
