// Stand-in for Firebase Storage's StorageReference (not served here): a path under the storage folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;

public class StorageReference {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(root, path.isEmpty() ? child : path + "/" + child);
    }

    public String getName() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    /** Transfers finish when they start, so none is ever running. */
    public List<FileDownloadTask> getActiveDownloadTasks() {
        return Collections.emptyList();
    }

    public List<UploadTask> getActiveUploadTasks() {
        return Collections.emptyList();
    }

    /**
     * Copies the local file into the storage folder before it returns, while Firebase uploads in
     * the background; a missing folder property or a failed copy gives a task that has already
     * failed.
     */
    public UploadTask putFile(Uri uri) {
        try {
            File target = file();
            target.getParentFile().mkdirs();
            Files.copy(new File(uri.getPath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new UploadTask(new UploadTask.TaskSnapshot(this, metadataOf(target)), null);
        } catch (StorageException e) {
            return new UploadTask(null, e);
        } catch (IOException e) {
            return new UploadTask(null, new StorageException(StorageException.ERROR_UNKNOWN, e.toString()));
        }
    }

    public FileDownloadTask getFile(Uri uri) {
        try {
            File source = existingFile();
            File target = new File(uri.getPath());
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FileDownloadTask(new FileDownloadTask.TaskSnapshot(this), null);
        } catch (StorageException e) {
            return new FileDownloadTask(null, e);
        } catch (IOException e) {
            return new FileDownloadTask(null, new StorageException(StorageException.ERROR_UNKNOWN, e.toString()));
        }
    }

    public Task<Void> delete() {
        try {
            existingFile().delete();
            return Tasks.forResult(null);
        } catch (StorageException e) {
            return Tasks.forException(e);
        }
    }

    public Task<StorageMetadata> getMetadata() {
        try {
            return Tasks.forResult(metadataOf(existingFile()));
        } catch (StorageException e) {
            return Tasks.forException(e);
        }
    }

    private StorageMetadata metadataOf(File file) {
        // The generation here is the file's last-modified time in milliseconds as text, not a
        // generation number assigned by the server.
        return new StorageMetadata(getName(), String.valueOf(file.lastModified()));
    }

    private File file() throws StorageException {
        if (root == null) {
            throw new StorageException(StorageException.ERROR_UNKNOWN, "no storage folder (system property firebase.storage.dir)");
        }
        return new File(root, path);
    }

    private File existingFile() throws StorageException {
        File file = file();
        if (!file.isFile()) {
            throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.");
        }
        return file;
    }
}
