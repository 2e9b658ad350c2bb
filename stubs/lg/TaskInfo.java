// Stand-in for OkDownload's BreakpointInfo of a task under a readable name: total and downloaded bytes of its file.
package lg;

import java.io.File;

public final class TaskInfo {

    private final File file;
    private final long totalBytes;
    private long downloadedBytes;

    public TaskInfo(File file, long totalBytes) {
        this.file = file;
        this.totalBytes = totalBytes;
    }

    /** Reads the downloaded length from the file again. */
    public void refresh() {
        downloadedBytes = file.exists() ? file.length() : 0L;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }
}
