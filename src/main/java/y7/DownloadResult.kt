package y7

import android.net.Uri

/**
 * Outcome of one sound download: whether it succeeded, its url and task, the error when it did
 * not, which server it came from ([taskInfo] "main" or "backup") and the sound's file name.
 */
class DownloadResult(
    @JvmField val success: Boolean,
    @JvmField val url: String,
    @JvmField val task: Any?,
    @JvmField val error: Throwable? = null,
    @JvmField val taskInfo: String = "",
    @JvmField val fileName: String = ""
) {
    /** The server label put before the url in log lines. */
    val prefix: String get() = taskInfo

    val message: String get() = fileName

    val audio: String get() = fileName

    /** The downloaded file, when the task knows it. */
    val cacheEntry: Uri?
        get() = (task as? com.liulishuo.okdownload.DownloadTask)?.file?.let { Uri.fromFile(it) }
}
