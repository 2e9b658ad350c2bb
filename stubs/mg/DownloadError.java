// Stand-in for OkDownload's end causes of a failed download under a readable name (not served under this name).
package mg;

public enum DownloadError {
    ERROR, CANCELED, FILE_BUSY, SAME_TASK_BUSY, PRE_ALLOCATE_FAILED
}
